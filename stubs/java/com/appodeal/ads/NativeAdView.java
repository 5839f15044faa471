// Stand-in for the Appodeal SDK, which is not served on any registry here: plain, it loads and shows no ad.
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerView(NativeAd nativeAd, String placement) {
    }
}
