// Stand-in for the Tenjin SDK, which is not served on any registry here: plain, it sends nothing.
package com.tenjin.android;

import android.content.Context;

public final class TenjinSDK {

    private static TenjinSDK instance;

    private TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        return instance;
    }

    public void connect() {
    }
}
