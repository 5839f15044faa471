/*
 * Builds a fresh MenuActivity for each tap and checks where the tap leads through the intent it
 * starts. With the install two days back, the premium entry shows and opens PaymentActivity. With
 * isPremium set, or with the install time set to now, it is gone. Favourites opens
 * FavoritesActivity and finishes the menu. Terms and policy open WebPrivacyActivity with their
 * address. Rating adds a DialogRatingFragment tagged rate and keeps the menu open, and close
 * finishes it.
 */
package com.jalvevel.ecards.ui

import android.view.View
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.ui.dialog.DialogRatingFragment
import com.jalvevel.ecards.ui.web.WebPrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    @Before
    fun setUp() = AppHost.start()

    /**
     * Builds, creates and resumes a new menu screen, clicks the view with id on it, and returns
     * that activity for the checks.
     */
    private fun tap(id: Int): MenuActivity =
        Robolectric.buildActivity(MenuActivity::class.java).setup().get().apply { findViewById<View>(id).performClick() }

    private fun opened(menu: MenuActivity) = shadowOf(menu).nextStartedActivity

    @Test
    fun eachEntryOpensItsScreenAndPremiumShowsOnlyWhileAdsAreOn() {
        // Two days of DAY_1_BY_TIME_MILLISEC in the past: the install time for which the premium
        // entry is expected to show.
        UserPersisten.dateInstallThisApp = System.currentTimeMillis() - 2 * AppodealManager.DAY_1_BY_TIME_MILLISEC
        val prem = tap(R.id._prem)
        assertEquals(View.VISIBLE, prem.findViewById<View>(R.id._prem).visibility)
        assertEquals(PaymentActivity::class.java.name, opened(prem).component!!.className)

        val favorite = tap(R.id._favorite)
        assertEquals(FavoritesActivity::class.java.name, opened(favorite).component!!.className)
        assertTrue(favorite.isFinishing)
        for ((id, url) in listOf(R.id._terms to "https://cards-app.example/terms.php", R.id._policy to "https://cards-app.example/privacy.php")) {
            val page = opened(tap(id))
            assertEquals(WebPrivacyActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra(WebPrivacyActivity.EXTRA_URL))
        }
        val rating = tap(R.id._rating)
        // Waits for the fragment tagged rate; the assertion on the next line checks its type.
        AppHost.waitUntil { rating.supportFragmentManager.findFragmentByTag("rate") != null }
        assertTrue(rating.supportFragmentManager.findFragmentByTag("rate") is DialogRatingFragment)
        assertFalse(rating.isFinishing)
        assertTrue(tap(R.id._bt_close).isFinishing)

        UserPersisten.isPremium = true
        // Close is tapped only to get a freshly built menu; what is checked is the visibility of
        // _prem.
        assertEquals(View.GONE, tap(R.id._bt_close).findViewById<View>(R.id._prem).visibility)
        UserPersisten.isPremium = false
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
        assertEquals(View.GONE, tap(R.id._bt_close).findViewById<View>(R.id._prem).visibility)
    }
}
