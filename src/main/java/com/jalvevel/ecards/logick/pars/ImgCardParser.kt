/*
 * Builds CardModel objects from JSON card entries, either for a whole array or for one element,
 * with a general variant and a holiday variant. Both variants read id, image.url and
 * image.dimentions width and height, and put Api.PHOTO_HOST in front of every path. A card is
 * marked as a GIF when its full link ends in ".gif". The variants differ in where the optional
 * preview, webp and webp_preview paths are read: the general one reads them inside image, the
 * holiday one reads them on the entry itself.
 */
package com.jalvevel.ecards.logick.pars

import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.models.CardModel
import org.json.JSONArray
import org.json.JSONObject

class ImgCardParser {
    companion object {
        fun pars(jsArr:JSONArray): Array<CardModel> {
            val list = ArrayList<CardModel>()
            for (i in 0 until jsArr.length())
                // optJSONObject gives null for an element that is not an object, and that null
                // cannot be accepted by the non-null parameter of the single-item parser.
                list.add(pars(jsArr.optJSONObject(i)))
            return list.toTypedArray()
        }
        fun parsForHoliday(jsArr:JSONArray,holidayId:Int): Array<CardModel> {
            val list = ArrayList<CardModel>()
            for (i in 0 until jsArr.length())
                list.add(parsForHoliday(jsArr.optJSONObject(i),holidayId))
            return list.toTypedArray()
        }
        /**
         * A key that is null or absent leaves the matching optional link null instead of joining
         * the host to a missing path.
         */
        fun parsForHoliday(jsObj:JSONObject,holidayId:Int): CardModel {
            val jsImg = jsObj.getJSONObject("image")
            val dims = jsImg.getJSONObject("dimentions")
            val link = "${Api.PHOTO_HOST}${jsImg.getString("url")}"
            // The GIF check compares the last four characters and is case-sensitive. For example,
            // "…/a.gif" gives true, while "…/a.GIF" or "…/a.gifv" give false.
            val substring = link.substring(link.length - 4)
            // The fourth constructor argument is always null in both parsers.
            return CardModel(
                    jsObj.getInt("id"),
                    link,
                    if (jsObj.isNull("preview")) null else "${Api.PHOTO_HOST}${jsObj.getString("preview")}",
                    null,
                    if (jsObj.isNull("webp")) null else "${Api.PHOTO_HOST}${jsObj.getString("webp")}",
                    if (jsObj.isNull("webp_preview")) null else "${Api.PHOTO_HOST}${jsObj.getString("webp_preview")}",
                    substring == ".gif",
                    dims.getInt("width"),
                    dims.getInt("height"))
        }

        /**
         * Same as the holiday parser, except that preview, webp and webp_preview are looked up
         * inside the image object.
         */
        private fun  pars(jsObj: JSONObject): CardModel {
            val jsImg = jsObj.getJSONObject("image")
            val dims = jsImg.getJSONObject("dimentions")
            val link = "${Api.PHOTO_HOST}${jsImg.getString("url")}"
            val substring = link.substring(link.length - 4)
            return CardModel(jsObj.getInt("id"),
                    link,
                    if (jsImg.isNull("preview")) null else "${Api.PHOTO_HOST}${jsImg.getString("preview")}",
                    null,
                    if (jsImg.isNull("webp")) null else "${Api.PHOTO_HOST}${jsImg.getString("webp")}",
                    if (jsImg.isNull("webp_preview")) null else "${Api.PHOTO_HOST}${jsImg.getString("webp_preview")}",
                    substring == ".gif",
                    dims.getInt("width"),
                    dims.getInt("height"))
        }
    }
}
