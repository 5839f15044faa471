/*
 * Fetches raw response bytes through Volley and hands them to a callback. Volley calls
 * parseNetworkResponse first, which keeps the headers and wraps the body with parsed cache
 * headers; deliverResponse then forwards the bytes to onSuccess.
 */
package com.jalvevel.ecards.logick

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

class InputStreamVolleyRequest(method: Int, mUrl: String,
                               errorListener: Response.ErrorListener,
                               private val onSuccess: (response: ByteArray) -> Unit) : Request<ByteArray>(method, mUrl, errorListener) {

    var mResponseHeaders: Map<String, String>? = null
    var mParams: Map<String, String>? = null

    init {
        // Volley's own response cache is switched off for this request, so repeat fetches skip it.
        setShouldCache(false)
        mParams = getParams();

    }


    override fun deliverResponse(response: ByteArray) {
        onSuccess(response);
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        mResponseHeaders = response.headers
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
    }

}
