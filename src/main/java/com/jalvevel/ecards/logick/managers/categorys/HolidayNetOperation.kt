/*
 * Requests Api.Command.HOLIDAYS and reduces the reply to a message-or-array pair. No response
 * gives (null, null), a status from 200 to 299 gives (null, data array), and any other status
 * gives (message, null).
 */
package com.jalvevel.ecards.logick.managers.categorys

import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.logick.pars.NetParser
import org.json.JSONArray

class HolidayNetOperation {

    companion object {

        fun load(completionHandler: (String?, JSONArray?) -> Unit) {

            // This asks for at most 1000 records starting at offset 0, with only[0] set to
            // holiday. Records beyond the first 1000 are never requested.
            val param = hashMapOf("offset" to 0, "size" to 1000, "only[0]" to "holiday")
            Api.request(Api.Command.HOLIDAYS, param) { json ->
                if (json == null) {
                    completionHandler(null, null)
                    return@request
                }

                val model = NetParser.pars(json)

                if (model.status in 200..299)
                    completionHandler(null, model.data!! as JSONArray)
                else
                    completionHandler(model.mes, null)
            }

        }

    }

}
