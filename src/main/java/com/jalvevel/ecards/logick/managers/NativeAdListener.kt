/*
 * Logs Appodeal native ad callbacks for one activity under the same tag as the interstitial
 * listener; expiry and show failures log nothing.
 */
package com.jalvevel.ecards.logick.managers

import android.app.Activity
import android.util.Log
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks

class NativeAdListener(var activity: Activity) : NativeCallbacks {
    override fun onNativeLoaded() {
        Log.d(activity.localClassName + " Appodeal", "onNativeLoaded")
    }

    override fun onNativeFailedToLoad() {
        Log.d(activity.localClassName + " Appodeal", "onNativeFailedToLoad")
    }

    override fun onNativeClicked(nativeAd: NativeAd?) {
        Log.d(activity.localClassName + " Appodeal", "onNativeClicked")
    }

    override fun onNativeExpired() {
    }

    override fun onNativeShowFailed(p0: NativeAd?) {

    }

    override fun onNativeShown(nativeAd: NativeAd?) {
        // The !! makes this throw NullPointerException if the SDK passes a null ad.
        Log.d(activity.localClassName + " Appodeal", "onNativeShown:" + nativeAd!!.title)
    }
}
