/*
 * Loads a card's original image into this ImageView with Glide, decoding it as a GIF when the card
 * is marked animated.
 */
package com.jalvevel.ecards.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalvevel.ecards.models.CardModel

fun ImageView.loadCardImage(cardModel: CardModel) {
	if (cardModel.isAnim) {
		Glide.with(context)
			.asGif()
			.load(cardModel.linkOriginal)
			.into(this)
	} else {
		Glide.with(context)
			.load(cardModel.linkOriginal)
			.into(this)
	}
}
