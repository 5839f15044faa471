/*
 * Fetches a URI's bytes through the app's Volley queue, answering from an in-memory cache when it
 * holds the URI, and can decode them into a bitmap. load checks the cache first; otherwise it
 * queues an InputStreamVolleyRequest whose success stores the bytes in the cache before passing
 * them on. loadBitmap builds on load.
 */
package com.jalvevel.ecards.logick

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.android.volley.Request
import com.android.volley.Response
import com.jalvevel.ecards.App

class FileLoader {
    companion object {
        internal var mCache = MyCache()

        fun load(strUri: String, onSuccess: (error: String?, data: ByteArray?) -> Unit) {
            val cached = mCache.get(strUri)

            // On a cache hit the callback runs before load returns, and no request is queued.
            if (cached != null) {
                onSuccess(null, cached)
                return
            }

            val request = InputStreamVolleyRequest(Request.Method.GET, strUri,
                    Response.ErrorListener { error ->
                        onSuccess(error.message.toString(), null)
                    },
                    { data ->
                        mCache.put(strUri,data)
                        onSuccess(null, data)
                    })

            // use the volley singleton to add the file request to the volley queue
            App.instance.requestQueue.add(request)
        }

        fun loadBitmap(strUri: String, onComplete: (result: Bitmap) -> Unit) {
            // A network error leaves data null, so onComplete is not called for it.
            load(strUri) { error, data ->
                if (data != null) {
                    val bmp = BitmapFactory.decodeByteArray(data, 0, data.size)
                    // data that cannot be decoded as an image yields no bitmap
                    if (bmp != null) {
                        onComplete(bmp)
                    }
                }
            }

        }


    }
}
