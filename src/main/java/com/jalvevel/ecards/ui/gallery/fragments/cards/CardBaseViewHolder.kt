/*
 * Base holder for card rows that keeps the bound CardModel and forwards item taps to a replaceable
 * onClickListener. Subclasses extend set and implement clear.
 */
package com.jalvevel.ecards.ui.gallery.fragments.cards

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jalvevel.ecards.models.CardModel

abstract class CardBaseViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {

    /**
     * Reading this before set has run throws UninitializedPropertyAccessException.
     */
    lateinit var mCardModel: CardModel
    var onClickListener: () -> Unit = {}

    init {
        // The click listener is registered once but calls the current property value, so
        // reassigning onClickListener works without re-registering.
        itemView.setOnClickListener({
            onClickListener.invoke()
        })

    }

    open fun set(section: String, model: CardModel): ImageView? {
        mCardModel = model

        return null
    }
    abstract fun clear(requestManager: RequestManager)
}
