// Stand-in for the Appodeal SDK, which is not served on any registry here: plain, it loads and shows no ad.
package com.appodeal.ads;

public final class Native {

    private Native() {
    }

    public enum MediaAssetType {
        ALL
    }
}
