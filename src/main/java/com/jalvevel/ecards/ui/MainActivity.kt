/*
 * Has no layout and acts as the startup router. It sets up ads, starts a user session and records
 * the install time once. It then sends the user to the first-start screen or the gallery and
 * finishes itself.
 */
package com.jalvevel.ecards.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.ui.gallery.GalleryActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

		AppodealManager.initAllAppodealAds(this)

		UserManager.getInstance().newSession()

		// Zero means no install time is stored yet, so only the first launch writes it.
		if(UserManager.getInstance().dateInstallThisApp == 0L){
			UserManager.getInstance().dateInstallThisApp = System.currentTimeMillis()
		}

		if(UserManager.getInstance().dialogLaterUser){
			startActivity(Intent(this, FirstStartActivity::class.java))
		}else{
			// On the first-start path, the analytics session starts only when the user taps a
			// choice on that screen.
			AnalyticsManager.startSession()
			startActivity(Intent(this, GalleryActivity::class.java))
		}

		this.finish()
    }
}
