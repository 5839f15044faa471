/*
 * Unpacks the server's response envelope into a NetResponseModel: an integer status, the raw data
 * value of any JSON type, and a status message. Any missing key throws.
 */
package com.jalvevel.ecards.logick.pars

import com.jalvevel.ecards.models.NetResponseModel
import org.json.JSONObject

class NetParser {
    companion object {
        fun pars(jsObj: JSONObject): NetResponseModel {
            return NetResponseModel(jsObj.getInt("status"),
                    jsObj.get("data"),
                    jsObj.getString("status_msg")
            )
        }
    }
}
