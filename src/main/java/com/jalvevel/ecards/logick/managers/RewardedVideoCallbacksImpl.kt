package com.jalvevel.ecards.logick.managers

import com.appodeal.ads.RewardedVideoCallbacks

/**
 * Hands the listener true once the video was watched to the end, false when it closes unfinished
 * or can't be shown.
 */
class RewardedVideoCallbacksImpl(private val completedListener: (Boolean) -> Unit) : RewardedVideoCallbacks {

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {}

    override fun onRewardedVideoFailedToLoad() {}

    override fun onRewardedVideoShown() {}

    override fun onRewardedVideoShowFailed() {
        completedListener(false)
    }

    override fun onRewardedVideoFinished(amount: Double, name: String?) {}

    override fun onRewardedVideoClosed(finished: Boolean) {
        completedListener(finished)
    }

    override fun onRewardedVideoExpired() {}

    override fun onRewardedVideoClicked() {}
}
