/*
 * Logs the Appodeal interstitial lifecycle for one activity, tagging each entry with the
 * activity's localClassName followed by " Appodeal". Expiry and show-failure callbacks are
 * received but log nothing.
 */
package com.jalvevel.ecards.logick.managers

import android.app.Activity
import android.util.Log
import com.appodeal.ads.InterstitialCallbacks

internal class InterstitialListener(var activity: Activity) :
    InterstitialCallbacks {

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        Log.d(activity.localClassName + " Appodeal", "onInterstitialLoaded")
    }

    override fun onInterstitialShown() {
        Log.d(activity.localClassName + " Appodeal", "onInterstitialShown")
    }

    override fun onInterstitialClicked() {
        Log.d(activity.localClassName + " Appodeal", "onInterstitialClicked")
    }

    override fun onInterstitialClosed() {
        Log.d(activity.localClassName + " Appodeal", "onInterstitialClosed")
    }

    override fun onInterstitialExpired() {
    }

    override fun onInterstitialFailedToLoad() {
        Log.d(activity.localClassName + " Appodeal", "onInterstitialFailedToLoad")
    }

    override fun onInterstitialShowFailed() {
    }
}
