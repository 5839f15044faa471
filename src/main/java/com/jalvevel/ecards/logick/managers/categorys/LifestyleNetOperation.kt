/*
 * Sends Api.Command.LIFESTYLE_ADDRESIST with no parameters and reduces the reply to a
 * message-or-array pair. No response gives (null, null), a status from 200 to 299 gives (null,
 * data array), and any other status gives (message, null).
 */
package com.jalvevel.ecards.logick.managers.categorys

import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.logick.pars.NetParser
import org.json.JSONArray

class LifestyleNetOperation {

    companion object {

        fun load(completionHandler: (String?, JSONArray?) -> Unit) {

            Api.request(Api.Command.LIFESTYLE_ADDRESIST, HashMap()) { json ->
                if (json == null) {
                    completionHandler(null, null)
                    return@request
                }

                val model = NetParser.pars(json)

                if (model.status in 200..299)
                    // The data is force-cast, so a success status whose data is null or not a
                    // JSONArray throws here.
                    completionHandler(null, model.data!! as JSONArray)
                else
                    completionHandler(model.mes, null)
            }

        }

    }

}
