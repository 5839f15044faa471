/*
 * Gates Appodeal ad calls behind isShowAd, which needs a non-premium user and more than one day
 * since install. Past that gate, the methods initialize the SDK, set callbacks and show banner,
 * interstitial, native and rewarded ads. Most show paths pass a placement chosen from the user's
 * cohort flags. The lite cohort gets no interstitials through initInterstitial or the one-argument
 * showInterstitial. showBanner initializes the SDK itself, so it does not rely on
 * initAllAppodealAds running first.
 */
package com.jalvevel.ecards.logick.managers

import android.app.Activity
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.Native
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeAdView
import com.jalvevel.ecards.logick.UserPersisten

object AppodealManager {

    private const val LOG_TAG = "AppodealManager"
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the L suffix makes the product a Long.
     */
    const val DAY_1_BY_TIME_MILLISEC = 24 * 60 * 60 * 1000L
    private const val DEFAULT = "default"
    private const val FULL = "full"
    private const val LITE = "lite"
    private const val appKey = "YOUR_APPODEAL_APP_KEY"

    val everyCardNativeAd = 40

    private fun getPlacement(): String {
        // Lite is checked first, so a user with both cohort flags gets the lite placement.
        return if (UserManager.getInstance().isLiteChogort) {
            LITE
        } else if (UserManager.getInstance().isFullChogort) {
            FULL
        } else {
            DEFAULT
        }
    }

    private fun isCompleteDayAfterInstall(): Boolean {
        // The comparison is strict: exactly 86,400,000 ms after install still returns false.
        return System.currentTimeMillis() - UserManager.getInstance().dateInstallThisApp > DAY_1_BY_TIME_MILLISEC
    }

    fun isShowAd(): Boolean = !UserPersisten.isPremium && isCompleteDayAfterInstall()

    fun initAllAppodealAds(activity: Activity) {
        if (!isShowAd()) return

        Appodeal.initialize(activity, appKey, Appodeal.INTERSTITIAL or Appodeal.BANNER or Appodeal.REWARDED_VIDEO or Appodeal.NATIVE, true)
        Appodeal.muteVideosIfCallsMuted(true)
    }

    fun showBanner(activity: Activity, bannerCallbacks: BannerCallbacks, idAppodealBannerView: Int): Boolean {
        if (!isShowAd()) {
            // When ads are off, any banner shown earlier is destroyed before returning false.
            destroyBanner()
            return false
        }

        Appodeal.initialize(activity, appKey, Appodeal.INTERSTITIAL or Appodeal.BANNER or Appodeal.REWARDED_VIDEO or Appodeal.NATIVE, true)
        Appodeal.muteVideosIfCallsMuted(true)

        Appodeal.setBannerViewId(idAppodealBannerView)
        Appodeal.setBannerCallbacks(bannerCallbacks)
        // Exceptions from show are printed and swallowed, and the method still returns true.
        try {
            Appodeal.show(activity, Appodeal.BANNER_VIEW, getPlacement())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun initInterstitial(activity: Activity) {
        if (!isShowAd()) {
            return
        }

        if(UserManager.getInstance().isLiteChogort){
            return
        }

        Appodeal.initialize(activity, appKey, Appodeal.INTERSTITIAL or Appodeal.BANNER or Appodeal.REWARDED_VIDEO or Appodeal.NATIVE, true)
    }

    fun showInterstitial(activity: Activity): Boolean {
        if (!isShowAd()) {
            return false
        }

        if (UserManager.getInstance().isLiteChogort) {
            return false
        }

        // Callbacks are set even when no interstitial is loaded and nothing is shown.
        Appodeal.setInterstitialCallbacks(InterstitialListener(activity))

        return if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL, getPlacement())
            true
        } else {
            false
        }
    }

    fun destroyBanner() {
        Appodeal.destroy(Appodeal.BANNER)
    }

    //------------------Native ad

    fun initNativeAd(activity: Activity) {
        // This runs whether or not isShowAd holds; the gate is applied later, in
        // registerViewNativeAD.
        Appodeal.initialize(activity, appKey, Appodeal.NATIVE or Appodeal.BANNER or Appodeal.INTERSTITIAL, true)
        Appodeal.setRequiredNativeMediaAssetType(Native.MediaAssetType.ALL)
        Appodeal.cache(activity, Appodeal.NATIVE)
        Appodeal.setNativeCallbacks(NativeAdListener(activity))
    }

    fun registerViewNativeAD(view: NativeAdView): NativeAd? {
        if (isShowAd()) {
            // Up to 20 cached native ads are requested, but only the first is bound to the view.
            val nativeAds: List<NativeAd> = Appodeal.getNativeAds(20)
            if (nativeAds.isNotEmpty()) {
                val nativeAd = nativeAds[0]
                Log.d("native", "loadview")
                view.registerView(nativeAd, getPlacement())
                return nativeAd
            }
        }

        return null
    }

    //------------------------------------------------

    fun isLoadedInterstitial(): Boolean {
        return isShowAd() && Appodeal.isLoaded(Appodeal.INTERSTITIAL)
    }

    /**
     * This overload uses the caller's callbacks, shows without a placement and does not skip the
     * lite cohort.
     */
    fun showInterstitial(activity: Activity, interstitialListener: InterstitialCallbacks) {
        if (isShowAd()) {
            Appodeal.setInterstitialCallbacks(interstitialListener)

            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(activity, Appodeal.INTERSTITIAL)
            }
        }
    }

    fun isLoadedRewarded(): Boolean {
        return isShowAd() && Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)
    }


    fun showRewardedVideo(activity: Activity, completedListener:(Boolean)-> Unit ) {
        // If no rewarded video is loaded, nothing is shown and completedListener is never called.
        if (isLoadedRewarded()) {
            Appodeal.setRewardedVideoCallbacks(RewardedVideoCallbacksImpl(completedListener))
            Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
        }
    }
}
