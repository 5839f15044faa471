/*
 * Turns JSON arrays from the server into arrays of CategoryModel, one public entry per section
 * (birthday, lifestyle, holiday). Each entry walks the array in order and hands each object to a
 * private parser for that section. Each parser reads its own keys and tags the model with a fixed
 * SectionCards value, adding Api.PHOTO_HOST in front of image paths. Only the birthday path can
 * drop elements. A missing required key makes the org.json getters throw, which aborts the whole
 * array.
 */
package com.jalvevel.ecards.logick.pars

import android.util.Log
import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.models.CategoryModel
import com.jalvevel.ecards.models.SectionCards
import org.json.JSONArray
import org.json.JSONObject

class CategoryParser {

    companion object {

        /**
         * The result keeps the input order but can be shorter than the input, because objects
         * whose preview_image is null or absent come back null and are not added. For example,
         * three elements where the middle one has no image give two models.
         */
        fun parseArrayModelFromJsonBirthday(jsArr: JSONArray): Array<CategoryModel> {
            val result = ArrayList<CategoryModel>()
            for (i in 0 until jsArr.length()) {
                val categoryModel = parseFromJsonBirthday(jsArr.getJSONObject(i))
                if (categoryModel != null)
                    result.add(categoryModel)
            }
            return result.toTypedArray()
        }
        /**
         * Always gives exactly one model per element. The lifestyle parser reads only id and name,
         * so these models get no preview image or date.
         */
        fun parseArrayModelFromJsonLifestyle(jsArr: JSONArray): Array<CategoryModel> {
            val result = ArrayList<CategoryModel>()
            (0 until jsArr.length())
                   .map { jsArr.getJSONObject(it) }
                    .forEach {
                        result.add(parseFromJsonLifestyle(it))
                    }
            return result.toTypedArray()
        }
        /**
         * Gives one model per element, in order. If any element lacks element_id, title, url,
         * month or day, the whole call throws instead of skipping that element.
         */
        fun parseArrayModelFromJsonHoliday(jsArr: JSONArray): Array<CategoryModel> {
            val result = ArrayList<CategoryModel>()
            (0 until jsArr.length())
                    .map { jsArr.getJSONObject(it) }
                    .forEach {
                        result.add(parseFromJsonHoliday(it))
                    }
            return result.toTypedArray()
        }


        // Entries without a preview image are skipped
        private fun parseFromJsonBirthday(jsObj: JSONObject): CategoryModel? {
            return if (jsObj.isNull("preview_image"))
                null
            else {
                val id: Int = jsObj.getInt("id")
                val sectionCards: SectionCards = SectionCards.BIRTHDAY
                val title: String = jsObj.getString("name")
                // preview_image is a nested object, and its url is a path that is appended to the
                // photo host.
                val previewImg: String = "${Api.PHOTO_HOST}${jsObj.getJSONObject("preview_image").getString("url")}"
                CategoryModel(id,
                        sectionCards,
                        title,
                        previewImg)
            }
        }
        private fun parseFromJsonLifestyle(jsObj: JSONObject): CategoryModel {
            Log.d("Ok", "$jsObj")
            val id: Int = jsObj.getInt("id")
            val sectionCards: SectionCards = SectionCards.LIFESTYLE
            val title: String = jsObj.getString("name")
            // Only id, section and title are passed, unlike the birthday and holiday parsers.
            return  CategoryModel(id,
                    sectionCards,
                    title)
        }
        private fun parseFromJsonHoliday(jsObj: JSONObject): CategoryModel {
            // Holiday items are keyed by element_id and title, not by the id and name used by the
            // other two sections.
            val id: Int = jsObj.getInt("element_id")
            val sectionCards: SectionCards = SectionCards.HOLIDAY
            val title: String = jsObj.getString("title")
            val previewImg: String = "${Api.PHOTO_HOST}${jsObj.getString("url")}"
            // Server months are 1-based
            val month: Int = jsObj.getInt("month") -1

            // The day is kept as sent; only the month is shifted. For example, month 12 and day 25
            // become month 11 and day 25.
            val day: Int = jsObj.getInt("day")
            return CategoryModel(id, sectionCards, title, previewImg, month, day)
        }
    }
}
