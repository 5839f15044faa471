/*
 * A lazily created singleton that turns the raw JSON arrays from the three net operations into
 * CategoryModel arrays for the birthday, lifestyle and holiday sections. Each load function passes
 * the net operation's message through unchanged, together with the parsed models. Birthday and
 * lifestyle put a localized "new" entry first, while holiday returns only parsed entries.
 * Callbacks run wherever the net operation invokes its own callback.
 */
package com.jalvevel.ecards.logick.managers.categorys

import com.jalvevel.ecards.App
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.pars.CategoryParser
import com.jalvevel.ecards.models.CategoryId
import com.jalvevel.ecards.models.CategoryModel
import com.jalvevel.ecards.models.SectionCards

class CategorysManager private constructor() {

    companion object {
        /**
         * INSTANCE reads Holder.INSTANCE on first access. The private constructor leaves this as
         * the only way to get the object.
         */
        val INSTANCE: CategorysManager by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = CategorysManager()
    }

    /**
     * The list always starts with a "new" entry with id CategoryId.NEW. A failed request still
     * gives one element, e.g. (null, [new]) when there is no response.
     */
    fun loadBirthday(completionHandler: (String?, Array<CategoryModel>) -> Unit) {

        BirthdayNetOperation.load { mes, array ->
            val models = ArrayList<CategoryModel>()
            models.add(CategoryModel(CategoryId.NEW, SectionCards.BIRTHDAY, App.instance.resources.getString(R.string.new_)))
            if (array != null)
                models.addAll(CategoryParser.parseArrayModelFromJsonBirthday(array))
            completionHandler(mes, models.toTypedArray())
        }

    }

    /**
     * This works like loadBirthday, but the first entry is tagged SectionCards.LIFESTYLE and is
     * followed by any parsed lifestyle models. A failed load still yields a one-element array.
     */
    fun loadLifestyle(completionHandler: (String?, Array<CategoryModel>) -> Unit) {

        LifestyleNetOperation.load { mes, array ->
            val models = ArrayList<CategoryModel>()
            models.add(CategoryModel(CategoryId.NEW, SectionCards.LIFESTYLE, App.instance.resources.getString(R.string.new_)))
            if (array != null)
                models.addAll(CategoryParser.parseArrayModelFromJsonLifestyle(array))
            completionHandler(mes, models.toTypedArray())
        }

    }

    fun loadHoliday(completionHandler: (String?, Array<CategoryModel>) -> Unit) {

        // Holiday gets no "new" entry. A missing array becomes an empty array, for example (null,
        // []) when there is no response.
        HolidayNetOperation.load { mes, array ->
            completionHandler(mes, if (array != null) CategoryParser.parseArrayModelFromJsonHoliday(array) else emptyArray())
        }

    }

}
