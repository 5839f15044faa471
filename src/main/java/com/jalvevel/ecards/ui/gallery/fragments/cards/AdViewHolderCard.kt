/*
 * Binds a native ad into a card row. It asks AppodealManager for an ad registered to the row's
 * _adNative view and shows the row only when one comes back, otherwise hiding it with GONE. It
 * returns null because there is no image to load, and clear has nothing to release.
 */
package com.jalvevel.ecards.ui.gallery.fragments.cards

import android.view.View
import android.widget.ImageView
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream
import com.bumptech.glide.RequestManager
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.models.CardModel

/**
 * view holder for native ad cards
 */
class AdViewHolderCard(itemView: View) : CardBaseViewHolder(itemView) {
    override fun set(section: String, model: CardModel): ImageView? {
        super.set(section, model)
        val nativeAd = AppodealManager.registerViewNativeAD(itemView.findViewById<NativeAdViewContentStream>(R.id._adNative))
        if (nativeAd != null) {
            itemView.visibility =  View.VISIBLE
            itemView.findViewById<NativeAdViewContentStream>(R.id._adNative)!!.setNativeAd(nativeAd)
        } else {
            itemView.visibility =  View.GONE
        }
        return null
    }

    override fun clear(requestManager: RequestManager) {
    }

}
