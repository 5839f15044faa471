// Stand-in for the Appodeal SDK, which is not served on any registry here: plain, it loads and shows no ad.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;
    public static final int NATIVE = 512;

    private Appodeal() {
    }

    public static void initialize(Context context, String appKey, int adTypes, boolean consent) {
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
    }

    public static void setRequiredNativeMediaAssetType(Native.MediaAssetType type) {
    }

    public static void cache(Activity activity, int adTypes) {
    }

    /**
     * Always false here, so callers see every ad type as not loaded; the real SDK returns true
     * once an ad of the requested types has loaded.
     */
    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes, String placement) {
        return false;
    }

    public static void destroy(int adTypes) {
    }

    public static List<NativeAd> getNativeAds(int count) {
        return Collections.emptyList();
    }
}
