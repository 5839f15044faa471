/*
 * Bottom sheet dialog that inflates fragment_native_ad and fills its ad view with a native ad from
 * AppodealManager.
 */
package com.jalvevel.ecards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.AppodealManager

class NativeAdFragment : BottomSheetDialogFragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_native_ad, container, false).also {
		// When no native ad is returned, return@also skips setNativeAd, but the inflated view is
		// still returned and shown empty.
		it.findViewById<NativeAdViewContentStream>(R.id._adNative).setNativeAd(AppodealManager.registerViewNativeAD(it.findViewById(R.id._adNative)) ?: return@also)
	}
}
