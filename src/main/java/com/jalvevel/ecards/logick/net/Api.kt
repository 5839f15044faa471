package com.jalvevel.ecards.logick.net

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.jalvevel.ecards.App
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import java.util.UUID

/**
 * Client of the app's server, on the application's Volley queue.
 */
object Api {

    /**
     * The server's address is one setting: the system property "ecards.server", else this
     * machine's port 8080.
     */
    val HOST: String
        get() = System.getProperty("ecards.server", "http://localhost:8080")

    /** Image paths in the server's answers are relative to the same host. */
    val PHOTO_HOST: String
        get() = HOST

    /**
     * value is the endpoint's path; HOLIDAY_id_GIFT_SOURCES is a format string taking the holiday
     * id.
     */
    enum class Command(val value: String, val method: Int) {
        USER_FRIEND_ADDRSISTS("/api/birthday/addresists", Request.Method.GET),
        USER_FRIEND_GIFTS_SOURCES("/api/birthday/cards", Request.Method.GET),
        LIFESTYLE_ADDRESIST("/api/lifestyle/addresists", Request.Method.GET),
        LIFESTYLE("/api/lifestyle/cards", Request.Method.GET),
        HOLIDAYS("/api/holidays", Request.Method.GET),
        HOLIDAY_id_GIFT_SOURCES("/api/holidays/%d/cards", Request.Method.GET),
    }

    fun request(command: Command, params: Map<String, Any>, callback: (JSONObject?) -> Unit): String? {
        return request(command.method, command.value, params, callback)
    }

    /**
     * Sends params in the query string and hands the callback the answer's JSON object. An error
     * status still hands over its JSON body, so the server's message reaches the caller; with no
     * usable body the callback gets null. Returns the request's tag.
     */
    fun request(method: Int, url: String, params: Map<String, Any>, callback: (JSONObject?) -> Unit): String? {
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        val fullUrl = if (query.isEmpty()) "$HOST$url" else "$HOST$url?$query"
        val tag = UUID.randomUUID().toString()
        val request = JsonObjectRequest(method, fullUrl, null,
            { json -> callback(json) },
            { error ->
                val body = error.networkResponse?.data
                callback(body?.let {
                    try {
                        JSONObject(String(it, Charsets.UTF_8))
                    } catch (e: JSONException) {
                        null
                    }
                })
            })
        request.setShouldCache(false)
        request.tag = tag
        App.instance.requestQueue.add(request)
        return tag
    }
}
