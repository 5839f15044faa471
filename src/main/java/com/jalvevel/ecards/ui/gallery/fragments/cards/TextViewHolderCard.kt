/*
 * Binds a text-only card. After the base binding it writes the card's txt into the _txt view and
 * returns null because there is no image. clear does nothing because no Glide load is started.
 */
package com.jalvevel.ecards.ui.gallery.fragments.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.jalvevel.ecards.R
import com.jalvevel.ecards.models.CardModel

class TextViewHolderCard(private val view: View) : CardBaseViewHolder(view) {

    override fun set(section: String, model: CardModel): ImageView? {
        super.set(section, model)

        view.findViewById<TextView>(R.id._txt).text = model.txt

        return null
    }

    override fun clear(requestManager: RequestManager) {
        // NOP
    }
}
