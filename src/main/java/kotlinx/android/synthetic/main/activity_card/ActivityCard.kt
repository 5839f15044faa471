/*
 * Extension properties on Activity that look up each activity_card view by id on every access,
 * with nothing cached between calls.
 */
package kotlinx.android.synthetic.main.activity_card

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import com.appodeal.ads.BannerView
import com.jalvevel.lite.R

// Accessors for the views of layout activity_card, each found by its id.

val Activity._imgView: ImageView
    get() = findViewById(R.id._imgView)

val Activity._favoriteCb: CheckBox
    get() = findViewById(R.id._favoriteCb)

val Activity._closeIbt: ImageButton
    get() = findViewById(R.id._closeIbt)

val Activity._shareBt: Button
    get() = findViewById(R.id._shareBt)

/**
 * Typed as BannerView, so the view with this id must be one; otherwise reading the property throws
 * ClassCastException.
 */
val Activity._appodealBannerView: BannerView
    get() = findViewById(R.id._appodealBannerView)
