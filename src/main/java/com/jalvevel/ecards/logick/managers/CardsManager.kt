/*
 * Loads pages of greeting cards from the server for a section and category, parses them into
 * CardModel arrays and, when ads are enabled, splices empty placeholder cards among them. load is
 * the entry point. Holiday sections go through loadHoliday, which puts a holiday id into the
 * command's URL. Every other section goes through loadOther, which sends page and filter
 * parameters. Both keep the return value of Api.request in the shared mTransportTagLoader until
 * the reply arrives, then pass either a null message with cards or the server message with null; a
 * null JSON reply yields null for both.
 */
package com.jalvevel.ecards.logick.managers

import android.util.Log
import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.logick.pars.ImgCardParser
import com.jalvevel.ecards.logick.pars.NetParser
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.models.CategoryId
import com.jalvevel.ecards.models.SectionCards
import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton reached through instance, which lazily reads the nested Holder.
 */
class CardsManager private constructor() {

    companion object {
        const val pageSize = 10
        /**
         * Holds whatever the latest Api.request returned while its reply is pending; each callback
         * resets it to null, and a new load started before then overwrites it.
         */
        internal var mTransportTagLoader: String? = null
        val instance: CardsManager by lazy { Holder.instance }
    }

    private object Holder {
        val instance = CardsManager()
    }

    private enum class Params(val key: String) {
        PAGE("page"),
        RAND_SEED("rand_seed"),
        ADDRESIST_ID("addresist_id"),
        ADDRESSIST_ID("addressist_id"),
        ORDER_BY("order_by"),
        AGE("age"),
        ONLY("only"),
        GENDER("gender"),
    }

    /**
     * The ad splice runs only when cards are non-null; errors and null replies reach
     * completionHandler unchanged.
     */
    fun load(sectionCards: SectionCards, addresistId: Int, pager: Int, completionHandler: (String?, Array<CardModel>?) -> Unit) {
        if (sectionCards == SectionCards.HOLIDAY) {
            loadHoliday(addresistId) { mes, cards ->
                if (cards != null){
                    completionHandler(mes, addAD(cards))
                } else {
                    completionHandler(mes, cards)
                }
            }
        } else {
            loadOther(sectionCards, addresistId, pager) { mes, cards ->
                if (cards != null){
                    completionHandler(mes, addAD(cards))
                } else {
                    completionHandler(mes, cards)
                }
            }
        }
    }

    // Empty cards are inserted as ad placeholders at regular intervals
    internal fun addAD(arr: Array<CardModel>): Array<CardModel> {
        return if (AppodealManager.isShowAd()){
            ArrayList<CardModel>().let { list ->
                arr.forEachIndexed { index, card ->
                    list.add(card)
                    // (index + 4) % 7 is zero at indices 3, 10, 17 and so on, so a placeholder
                    // follows the 4th card and then every 7th; a 10-card page becomes 11 entries.
                    if ((index + 4) % 7 == 0) {
                        list.add(CardModel())
                    }
                }
                list.toTypedArray()
            }
        } else arr
    }

    private fun loadOther(
        sectionCards: SectionCards,
        addresistId: Int,
        pager: Int,
        completionHandler: (String?, Array<CardModel>?) -> Unit,
    ) {

        // Birthday and lifestyle have their own commands, and any other non-holiday section falls
        // back to the holiday gift command.
        val command = when (sectionCards) {
            SectionCards.BIRTHDAY -> Api.Command.USER_FRIEND_GIFTS_SOURCES
            SectionCards.LIFESTYLE -> Api.Command.LIFESTYLE
            else -> Api.Command.HOLIDAY_id_GIFT_SOURCES
        }

        val map: HashMap<String, Any> = HashMap()

        // NEW sorts by newest and POPULAR sends no filter. A non-negative id is sent under both
        // key spellings. Any other negative value adds nothing.
        when (addresistId) {
            CategoryId.NEW -> {
                map[Params.ORDER_BY.key] = "new"
            }
            CategoryId.POPULAR -> {
            }
            else -> {
                addresistId.takeIf { it >= 0}?.also { id ->
                    map[Params.ADDRESIST_ID.key] = id
                    map[Params.ADDRESSIST_ID.key] = id
                }
            }
        }
        // The page number is sent in every branch, POPULAR included.
        map[Params.PAGE.key] = pager

        mTransportTagLoader = Api.request( command, map) { json ->
            mTransportTagLoader = null

            if (json == null) {
                completionHandler(null, null)
                return@request
            }

            val model = NetParser.pars(json)

            // Any 2xx status counts as success; any other status returns the parsed message with
            // no cards.
            if (model.status in 200..299) {
                if (pager == 0) Log.d("load()", "Обновляем загружаемые страницы")

                val dataArray = model.data as? JSONArray
                // The data field may be an array, whose first object is used, or a single object;
                // cards are then read from its post_card array.
                val jsResponse: JSONObject = dataArray?.getJSONObject(0) ?: model.data as JSONObject
                val array = jsResponse.optJSONArray("post_card")

                val models = ImgCardParser.pars(array)
                completionHandler(null, models)
            } else {
                completionHandler(model.mes, null)
            }
        }
    }

    private fun loadHoliday(holidayId: Int, completionHandler: (String?, Array<CardModel>?) -> Unit) {

        val method = Api.Command.HOLIDAY_id_GIFT_SOURCES.method
        // The command's value is a format template that receives holidayId, so the id travels in
        // the path and the parameter map stays empty.
        val url = String.format(Api.Command.HOLIDAY_id_GIFT_SOURCES.value, holidayId)
        val map: HashMap<String, Any> = HashMap()

        mTransportTagLoader = Api.request( method, url, map) { json ->
            mTransportTagLoader = null

            json ?: run {
                completionHandler(null, null)
                return@request
            }

            val model = NetParser.pars(json)

            if (model.status in 200..299) {
                // On success data is cast to an object, and getJSONArray throws JSONException if
                // holiday_post_card is missing.
                val data = model.data as JSONObject
                val jsonArray = data.getJSONArray("holiday_post_card")
                // holidayId is handed to the parser along with the cards.
                val models = ImgCardParser.parsForHoliday(jsonArray, holidayId)
                completionHandler(null, models)
            } else {
                completionHandler(model.mes, null)
            }
        }
    }
}
