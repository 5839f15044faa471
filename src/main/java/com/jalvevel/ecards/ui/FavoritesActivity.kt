/*
 * Lists the favourite cards in a two-column staggered grid and opens CardActivity for a tapped
 * card. The list is reloaded from the repository on every resume, and the ad banner is shown or
 * removed at the same time. BannerListener resizes the banner view once an ad loads.
 */
package com.jalvevel.ecards.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.BannerView
import com.bumptech.glide.Glide
import com.jalvevel.ecards.DisplayHelper
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.logick.repository.Repository
import com.jalvevel.ecards.ui.gallery.fragments.cards.CardsAdapter

class FavoritesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)

        // Sets up interstitial ads for this screen as soon as it is created.
        AppodealManager.initInterstitial(this)

        findViewById<RecyclerView>(R.id.rv_cards).layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        val requestBuilder = Glide.with(this).asDrawable()
        findViewById<RecyclerView>(R.id.rv_cards).adapter = CardsAdapter(requestBuilder).apply {
            // The tapped card model is passed on, with "favorite" used as both the section and the
            // category name.
            onClickItemListner = {
                AnalyticsManager.favoriteCardTap(it)
                startActivity(Intent(this@FavoritesActivity, CardActivity::class.java).apply {
                    putExtra(CardActivity.EXTRA_CARD_MODEL, it)
                    putExtra(CardActivity.EXTRA_SECTION_NAME, "favorite")
                    putExtra(CardActivity.EXTRA_CATEGORY_NAME, "favorite")
                })
            }
        }

        // The listener is on the whole toolbar, so a tap anywhere on it closes the screen.
        findViewById<Toolbar>(R.id._toolbar).setOnClickListener {
            AnalyticsManager.favoriteCloseTap()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume rather than onCreate makes changes made while CardActivity was
        // open show up on return.
        Repository.getAllFavoriteCards {
            (findViewById<RecyclerView>(R.id.rv_cards).adapter as CardsAdapter).apply {
                setItems("favorite", it)
            }
        }

        checkBanner()
    }
    /**
     * Runs on each resume so the banner follows the current ad setting: shown when ads are
     * enabled, destroyed and hidden otherwise.
     */
    private fun checkBanner(){
        if(AppodealManager.isShowAd()) {
            AppodealManager.showBanner(this, BannerListener(), findViewById<BannerView>(R.id._appodealBannerView).id)
        } else {
            AppodealManager.destroyBanner()
            findViewById<BannerView>(R.id._appodealBannerView).visibility = View.GONE
        }
    }

     inner class BannerListener : BannerCallbacks
    {
        override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
            // The loaded height comes in dp and is converted to pixels, so an ad of 50 gets
            // dpToPx(50) pixels. requestLayout makes the new height take effect.
            findViewById<BannerView>(R.id._appodealBannerView).layoutParams.height = DisplayHelper.dpToPx(height)
            findViewById<BannerView>(R.id._appodealBannerView).invalidate()
            findViewById<BannerView>(R.id._appodealBannerView).requestLayout()
        }

        // The remaining callbacks need no handling, so the banner view keeps whatever size it
        // already has.
        override fun onBannerFailedToLoad() { }

        override fun onBannerShown() { }

        override fun onBannerShowFailed() {
        }
        override fun onBannerClicked() { }

        override fun onBannerExpired() {
        }

    }
}
