/*
 * Shows one card's image full screen, lets the user mark or unmark it as a favorite, and shares it
 * through a chooser fragment. onCreate reads the card and its section and category names from the
 * launching intent. It then asks the repository whether the card is already a favorite and reveals
 * the checkbox only once that answer arrives. Sharing may wait behind an interstitial ad, then
 * saves the image into the app's picture folder before opening the chooser. onResume refreshes the
 * banner each time the screen returns.
 */
package com.jalvevel.ecards.ui

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.appodeal.ads.BannerCallbacks
import com.jalvevel.ecards.DisplayHelper
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.FileLoader
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.ImageLoaderManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.logick.repository.Repository
import com.jalvevel.ecards.models.CardModel
import kotlinx.android.synthetic.main.activity_card.*
import java.io.File
import java.io.FileOutputStream

class CardActivity : AppCompatActivity(), AppListFragment.ListenerBtnSave, AppListFragment.ListenerSendingInApplication {

    /**
     * Set in onCreate from the required intent extra; the !! throws if that extra is absent, so
     * later methods can rely on it.
     */
    private lateinit var mCardModel: CardModel
    /**
     * May be null; string templates then send the text "null" to analytics, while share applies !!
     * to the category name.
     */
    private var mCategoryName: String? = null
    private var mSectionName: String? = null


    companion object {
        private const val LOG_TAG = "CardActivity"
        const val EXTRA_CARD_MODEL = "EXTRA_CARD_MODEL"
        const val EXTRA_SECTION_NAME = "EXTRA_SECTION_NAME"
        const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card)
        Log.d(LOG_TAG, "CardActivity")
        AppodealManager.initInterstitial(this)
        mCardModel = intent.getParcelableExtra(EXTRA_CARD_MODEL)!!
        mSectionName = intent.getStringExtra(EXTRA_SECTION_NAME)
        mCategoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)

        _imgView.loadCardImage(mCardModel)
        _favoriteCb.visibility = View.GONE
        // The first callback checks the box and the second clears it, and only then is it made
        // visible. Checking it while it is still hidden is what keeps the listener from adding the
        // card again.
        Repository.isHaveFavoriteCardInDb(mCardModel, {
            _favoriteCb.isChecked = true
            _favoriteCb.visibility = View.VISIBLE
        }, {
            _favoriteCb.isChecked = false
            _favoriteCb.visibility = View.VISIBLE
        })
        _favoriteCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                _favoriteCb.setText(R.string.remove_favorite)
                // The lookup checks the box while it is still hidden; that only sets the label.
                if (_favoriteCb.visibility != View.VISIBLE) return@setOnCheckedChangeListener
                // Stays disabled until the repository callback re-enables it, so repeated taps
                // cannot start overlapping writes.
                _favoriteCb.isEnabled = false
                AnalyticsManager.addFavoriteTap("$mSectionName", "$mCategoryName", mCardModel)
                Repository.addFavoriteCard(mCardModel, {
                    _favoriteCb.isEnabled = true
                })
            } else {
                _favoriteCb.setText(R.string.add_favorite)
                _favoriteCb.isEnabled = false
                AnalyticsManager.removeFavoriteTap("$mSectionName", "$mCategoryName", mCardModel)
                Repository.removeFavoriteCard(mCardModel, {
                    _favoriteCb.isEnabled = true
                })
            }
        }
        _closeIbt.setOnClickListener {
            AnalyticsManager.cardCloseTap()
            finish()
        }
        _shareBt.setOnClickListener {
            AnalyticsManager.popularCardSend("$mSectionName", mCardModel)
            AnalyticsManager.cardSendTab("$mSectionName", "$mCategoryName", mCardModel)
            // When the interstitial call returns true, share runs 3000 ms later on the main
            // looper; otherwise it runs at once.
            if (AppodealManager.showInterstitial(this)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    share()
                }, 3000)
            } else {
                share()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "onResume")
        // Runs on every resume, so the banner follows the current isShowAd answer each time.
        checkBanner()
    }


    private fun share() {
        val textShare = mCardModel.linkOriginal ?: "${mCardModel.txt}"
        // The last four characters of linkOriginal become the extension, so a link ending in
        // ".gif" gives a name like share_image_<millis>.gif.
        val filename = "share_image_" + System.currentTimeMillis() + mCardModel.linkOriginal!!
            .substring(mCardModel.linkOriginal!!.length - 4)
        val path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // Created on first use so the new file has a parent directory.
        if (!path.exists()) {
            path.mkdirs()
        }
        val file = File(path, filename)
        // Animated cards are downloaded as raw bytes and written to the file by hand. Other cards
        // are saved by the image loader, which returns a uri to pass on.
        if (mCardModel.isAnim) {
            FileLoader.load(mCardModel.linkOriginal!!){ _, data ->
                try {
                    FileOutputStream(file).use { stream ->
                        stream.write(data)
                        stream.flush()
                    }
                } catch (e: Throwable) {
                    // A failed download (no data) or write shows no share dialog.
                    return@load
                }
                // This branch passes the File itself, while the image-loader branch passes the uri
                // it returned.
                AppListFragment.newInstance("$mSectionName", "${mCategoryName!!}", textShare, file)
                    .show(supportFragmentManager, "AppShareList")
            }
        } else ImageLoaderManager.instance.saveFile(mCardModel.linkOriginal!!, file) { uri ->
            AppListFragment.newInstance("$mSectionName", "${mCategoryName!!}", textShare, uri)
                .show(supportFragmentManager, "AppShareList")
        }
    }


    /**
     * Only logs.
     */
    override fun onClickButtonSave(path: String) {
        Log.d("Ok", "Ok")
    }


    /**
     * Only logs.
     */
    override fun onSend(app: String) {
        Log.d("Ok", "Ok")
    }


    private fun checkBanner() {
        // When ads are off, the banner is destroyed and its view is hidden, so it takes no space.
        if (AppodealManager.isShowAd()) {
            AppodealManager.showBanner(this, BannerListener(), _appodealBannerView.id)
        } else {
            AppodealManager.destroyBanner()
            _appodealBannerView.visibility = View.GONE
        }
    }


    /**
     * Only onBannerLoaded changes the layout; every other callback just logs.
     */
    inner class BannerListener : BannerCallbacks {

        override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
            // The height is converted with dpToPx and a new layout is requested, so the container
            // resizes to the loaded banner.
            _appodealBannerView.layoutParams.height = DisplayHelper.dpToPx(height)
            _appodealBannerView.invalidate()
            _appodealBannerView.requestLayout()
            Log.d(LOG_TAG, "onBannerLoaded")
        }

        override fun onBannerFailedToLoad() {
            Log.d(LOG_TAG, "onBannerFailedToLoad")
        }

        override fun onBannerShown() {
            Log.d(LOG_TAG, "onBannerShown")
        }

        override fun onBannerShowFailed() {
            Log.d(LOG_TAG, "onBannerShowFailed")
        }

        override fun onBannerClicked() {
            Log.d(LOG_TAG, "onBannerClicked")
        }

        override fun onBannerExpired() {
            Log.d(LOG_TAG, "onBannerExpired")
        }

    }

}
