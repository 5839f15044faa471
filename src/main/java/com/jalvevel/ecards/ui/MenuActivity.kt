/*
 * Menu screen whose rows lead to premium, favorites, rating, terms and privacy, each logged
 * through AnalyticsManager. Premium, favorites and the web pages finish the menu after opening, so
 * Back skips it. The rating dialog opens over the menu and leaves it open. The native ad is bound
 * again each time the screen resumes.
 */
package com.jalvevel.ecards.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.ui.dialog.DialogRatingFragment
import com.jalvevel.ecards.ui.web.WebPrivacyActivity

class MenuActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_menu)

		AppodealManager.initInterstitial(this)

		// The premium row is visible only while ads are shown, so users who no longer get ads
		// cannot reach the payment screen from here.
		if (AppodealManager.isShowAd()) {
			findViewById<LinearLayout>(R.id._prem).visibility = View.VISIBLE
		} else {
			findViewById<LinearLayout>(R.id._prem).visibility = View.GONE
		}

		findViewById<LinearLayout>(R.id._prem).setOnClickListener {
			AnalyticsManager.menuPremTap()
			startActivity(Intent(this, PaymentActivity::class.java))
			finish()
		}

		findViewById<LinearLayout>(R.id._favorite).setOnClickListener {
			AnalyticsManager.menuFavoriteTap()
			startActivity(Intent(this, FavoritesActivity::class.java))
			finish()
		}

		findViewById<LinearLayout>(R.id._rating).setOnClickListener {
			AnalyticsManager.menuRatingTap()
			// The "rate" tag names this dialog in the fragment manager.
			DialogRatingFragment().show(supportFragmentManager, "rate")
		}

		// Close only logs the tap and finishes, returning to whatever screen opened the menu.
		findViewById<Button>(R.id._bt_close).setOnClickListener {
			AnalyticsManager.menuCloseTap()
			finish()
		}
		findViewById<LinearLayout>(R.id._terms).setOnClickListener {
			AnalyticsManager.menuPolicyTap("https://cards-app.example/terms.php")
			startActivity(Intent(this, WebPrivacyActivity::class.java).apply {
				putExtra(WebPrivacyActivity.EXTRA_URL, "https://cards-app.example/terms.php")
			})
			finish()
		}
		findViewById<LinearLayout>(R.id._policy).setOnClickListener {
			AnalyticsManager.menuPolicyTap("https://cards-app.example/privacy.php")
			startActivity(Intent(this, WebPrivacyActivity::class.java).apply {
				putExtra(WebPrivacyActivity.EXTRA_URL, "https://cards-app.example/privacy.php")
			})
			finish()
		}
	}

	/**
	 * Binding in onResume rather than onCreate registers the ad view again after every return to
	 * this screen.
	 */
	override fun onResume() {
		super.onResume()
		if (AppodealManager.isShowAd()) {
			// If no native ad comes back, the early return leaves the ad view visible but
			// unfilled.
			findViewById<NativeAdViewContentStream>(R.id._adNative).setNativeAd(AppodealManager.registerViewNativeAD(findViewById(R.id._adNative)) ?: return)
		} else {
			findViewById<NativeAdViewContentStream>(R.id._adNative).visibility = View.GONE
		}
	}
}
