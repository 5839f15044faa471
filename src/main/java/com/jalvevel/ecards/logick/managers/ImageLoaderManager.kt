/*
 * Downloads images through the app's Volley request queue, sized toward the display, and keeps
 * each result in an in-memory LRU cache keyed by URL. saveFile starts such a download and, once a
 * bitmap arrives, compresses it as JPEG at quality 100 into the given file before calling
 * complete.
 */
package com.jalvevel.ecards.logick.managers

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.collection.LruCache
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageRequest
import com.jalvevel.ecards.App
import com.jalvevel.ecards.DisplayHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageLoaderManager private constructor() {

    companion object {
        val instance: ImageLoaderManager by lazy { Holder.instance }
    }

    private object Holder {
        var instance = ImageLoaderManager()
    }

    /**
     * Counts each bitmap by its bytes, so the cache holds at most an eighth of the app's heap.
     */
    private val mCacheImgCards = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount
    }

    fun saveFile(url: String, file: File, complete: (File) -> Unit) {
        loadImageUnderDisplay(url) { error, bitmap ->
            // A failed download writes no file and does not call complete.
            if (bitmap == null) return@loadImageUnderDisplay
            try {
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    complete(file)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun loadImageUnderDisplay(url: String, complete: (VolleyError?, Bitmap?) -> Unit) {
        // RGB_565 stores 2 bytes per pixel, so a 1080 x 1920 bitmap counts 4,147,200 bytes against
        // the cache limit.
        val request: ImageRequest =
            ImageRequest(
                url,
                { response ->
                    mCacheImgCards.put(url, response)
                    complete(null, response)
                },
                DisplayHelper.widthPixels,
                DisplayHelper.heightPixels,
                ImageView.ScaleType.CENTER_CROP,
                Bitmap.Config.RGB_565,
                { error -> complete(error, null) },
            )
        App.instance.requestQueue.add(request)
    }
}
