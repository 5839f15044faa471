/*
 * Binds an image card to one grid cell. set sizes the image view to the card's aspect ratio and
 * shows the lock icon and fade overlay only for locked cards. It then starts a Glide load into
 * iv_drawee with the request builder passed in by the adapter, attaching a listener that reports
 * each successful load to analytics. clear cancels that load through the RequestManager it is
 * given, so a recycled holder does not show a stale image.
 */
package com.jalvevel.ecards.ui.gallery.fragments.cards

import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalvevel.ecards.DisplayHelper
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.models.CardModel

class ViewHolderCard constructor(
    private val view: View,
    private val mGlideRequestBuilderDrawable: RequestBuilder<Drawable>
) : CardBaseViewHolder(view) {

    private val mGlideRequestManager = Glide.with(view)
    private val h = Handler()
    private lateinit var mRequestBuilderGifDrawabl: RequestBuilder<GifDrawable>

    override fun set(section: String, model: CardModel): ImageView? {
        super.set(section, model)

        // The height is set before the load starts, so the cell has its final size before the
        // image arrives.
        upHeigth(model)

        view.findViewById<ImageView>(R.id.iv_lock).visibility =
            if (model.locked) View.VISIBLE else View.GONE

        view.findViewById<View>(R.id.fade).visibility =
            if (!model.locked) View.GONE else View.VISIBLE

        // Animated cards load the original; static ones prefer the lightest preview available
        val url = if (model.isAnim) model.linkOriginal
        else model.linkPrevieWebP ?: model.linkPrevie ?: model.linkWebP ?: model.linkOriginal
        // A static card falls back in this order: preview WebP, then preview, then WebP, then
        // original.
        mGlideRequestBuilderDrawable
            .load(url)
            .listener(GifRequestListener(section, model))
            .into(view.findViewById<ImageView>(R.id.iv_drawee))

        return view.findViewById<ImageView>(R.id.iv_drawee)
    }

    override fun clear(requestManager: RequestManager) {
        requestManager.clear(view.findViewById<ImageView>(R.id.iv_drawee))
    }

    private fun upHeigth(model: CardModel) {
        // The cell is half the screen width minus pxToDp(2), and its height keeps the card's
        // aspect ratio. For example, a 600×900 card gets a height of 1.5 times cW.
        val cW = DisplayHelper.widthPixels.toFloat() / 2 - DisplayHelper.pxToDp(2)
        val cH = cW * model.height / model.width
        view.findViewById<ImageView>(R.id.iv_drawee).layoutParams.height = cH.toInt()

        // Placeholder background, cycling through the palette
        if (view.findViewById<ImageView>(R.id.iv_drawee).background == null) {
            // The wrap happens before indexing, so the index stays within the six colors. The
            // seventh new view reuses the first color.
            if (sNumColor >= sCOLORS.size) sNumColor = 0
            view.findViewById<ImageView>(R.id.iv_drawee).setBackgroundColor(sCOLORS[sNumColor])
            sNumColor++
        }
    }

    private inner class GifRequestListener constructor(
        val section: String,
        val cardModel: CardModel
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Log.d(LOG_TAG, "onLoadFailed")
            // Returning false leaves the failure to Glide's normal handling of the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // This fires on every successful load, including reloads when a view is rebound.
            // Returning false lets Glide place the image into the view itself.
            AnalyticsManager.popularCardVisible(section, cardModel)
            return false
        }
    }

    private class OriginalRequestListener constructor(
        val section: String,
        val cardModel: CardModel
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Log.d(LOG_TAG, "onLoadFailed")
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            AnalyticsManager.popularCardVisible(section, cardModel)
            return false
        }
    }

    companion object {
        private const val LOG_TAG = "ViewHolderCard"

        /**
         * This counter lives in the companion, so all holders share it and the colors rotate
         * across the whole list, not per holder.
         */
        private var sNumColor = 0
        private val sCOLORS = arrayOf(
            0xffffeebb.toInt(),
            0xffb1f9da.toInt(),
            0xffa3f7f6.toInt(),
            0xffffeeee.toInt(),
            0xffccf2ee.toInt(),
            0xfff5e9fd.toInt(),
        )
    }
}
