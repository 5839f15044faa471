/*
 * Shows the first-start choice screen. Each of the two buttons starts an analytics session, logs
 * which button was tapped, clears dialogLaterUser, stores newUser as "yes" or "no", then opens the
 * gallery and closes this screen. The two text links open WebPrivacyActivity with a terms or
 * privacy URL. They do not finish this screen, so Back returns to it.
 */
package com.jalvevel.ecards.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.ui.gallery.GalleryActivity
import com.jalvevel.ecards.ui.web.WebPrivacyActivity

class FirstStartActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_first_start)

		findViewById<AppCompatButton>(R.id._btnYesLaterUser).setOnClickListener {
			AnalyticsManager.startSession()
			AnalyticsManager.dialogLaterUserTapYes()
			// Clearing this flag means MainActivity goes straight to the gallery on later launches
			// instead of showing this screen again.
			UserManager.getInstance().dialogLaterUser = false
			UserManager.getInstance().newUser = "yes"
			startActivity()
		}

		findViewById<AppCompatButton>(R.id._btnNoNewUser).setOnClickListener {
			AnalyticsManager.startSession()
			AnalyticsManager.dialogLaterUserTapNo()
			UserManager.getInstance().dialogLaterUser = false
			UserManager.getInstance().newUser = "no"
			startActivity()
		}

		findViewById<TextView>(R.id._linckTermsOfService).setOnClickListener {
			startActivity(Intent(this, WebPrivacyActivity::class.java).apply {
				putExtra(WebPrivacyActivity.EXTRA_URL, "https://cards-app.example/terms.php")
			})
		}
		findViewById<TextView>(R.id._linckPrivacyPolicy).setOnClickListener {
			startActivity(Intent(this, WebPrivacyActivity::class.java).apply {
				putExtra(WebPrivacyActivity.EXTRA_URL, "https://cards-app.example/privacy.php")
			})
		}
	}

	/**
	 * This no-argument overload is shared by both buttons. Finishing here keeps Back in the
	 * gallery from returning to the choice screen.
	 */
	private fun startActivity() {
		startActivity(Intent(this, GalleryActivity::class.java))
		this.finish()
	}
}
