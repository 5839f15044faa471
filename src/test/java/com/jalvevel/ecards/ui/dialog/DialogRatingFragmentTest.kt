/*
 * Checks the rating dialog as shown on a MenuActivity host. rate() shows a fresh dialog, calls the
 * bar's listener as a user change would, and waits for the fragment to leave. Five stars open the
 * app_url page and mark the app rated, while four stars mark it rated and open nothing. Cancel
 * leaves it unrated, sets dateShowingRatingBar to now and makes isShowRatingBar false.
 */
package com.jalvevel.ecards.ui.dialog

import android.content.Intent
import android.widget.Button
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.ui.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class DialogRatingFragmentTest {

    @Before
    fun setUp() = AppHost.start()

    /**
     * lazy, so the host is built on first use, after setUp's AppHost.start, and every dialog in a
     * test shares it.
     */
    private val host by lazy { Robolectric.buildActivity(MenuActivity::class.java).setup().get() }

    private fun show(): AlertDialog {
        val fragment = DialogRatingFragment()
        fragment.show(host.supportFragmentManager, "rate")
        AppHost.waitUntil { fragment.dialog?.isShowing == true }
        // The fragment's dialog is an AlertDialog, so its views are looked up on it.
        return fragment.dialog as AlertDialog
    }

    /** The rating as the user sets it on the bar. */
    private fun rate(stars: Float) {
        val bar = show().findViewById<RatingBar>(R.id._ratingBar)!!
        // fromUser is true, the value a touch on the bar would pass.
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
        AppHost.waitUntil { host.supportFragmentManager.findFragmentByTag("rate") == null }
    }

    @Test
    fun aboveFourOpensStoreLowerMarksRatedCancelRestartsTheWait() {
        rate(5f)
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(host.getString(R.string.app_url), store.dataString)
        assertTrue(UserPersisten.isStateRating)

        UserPersisten.isStateRating = false
        rate(4f)
        // Four stars start no activity.
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(UserPersisten.isStateRating)

        UserPersisten.isStateRating = false
        // Set to 1 so the check below shows that cancel replaced it with the current time.
        UserPersisten.dateShowingRatingBar = 1
        show().findViewById<Button>(R.id._btnCancel)!!.performClick()
        AppHost.waitUntil { host.supportFragmentManager.findFragmentByTag("rate") == null }
        assertFalse(UserPersisten.isStateRating)
        assertTrue(abs(System.currentTimeMillis() - UserPersisten.dateShowingRatingBar) < 60_000)
        assertFalse(UserPersisten.isShowRatingBar)
    }
}
