/*
 * Checks the first-start screen's buttons and links. Each answer button is clicked on a fresh
 * activity with dialogLaterUser set. It must store its answer in isNewUser, clear dialogLaterUser,
 * start GalleryActivity and finish. The terms and privacy links each start WebPrivacyActivity with
 * an EXTRA_URL ending in their page, and they leave the screen open.
 */
package com.jalvevel.ecards.ui

import android.view.View
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.ui.gallery.GalleryActivity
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
class FirstStartActivityTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun eachAnswerIsStoredStopsAskingAndOpensTheGallery() {
        // Pairs each button id with the value isNewUser must hold after that button's click.
        for ((button, answer) in listOf(R.id._btnYesLaterUser to "yes", R.id._btnNoNewUser to "no")) {
            // Set again on each pass so the assertion below shows that this click itself cleared
            // it.
            UserPersisten.dialogLaterUser = true
            val activity = Robolectric.buildActivity(FirstStartActivity::class.java).setup().get()
            activity.findViewById<View>(button).performClick()
            assertEquals(answer, UserPersisten.isNewUser)
            assertFalse(UserPersisten.dialogLaterUser)
            assertEquals(GalleryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun termsAndPrivacyLinksOpenTheWebPageWithTheirAddress() {
        val activity = Robolectric.buildActivity(FirstStartActivity::class.java).setup().get()
        // Both links are clicked on the same activity; each click's intent is taken off the queue
        // in turn.
        for ((link, page) in listOf(R.id._linckTermsOfService to "/terms.php", R.id._linckPrivacyPolicy to "/privacy.php")) {
            activity.findViewById<View>(link).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebPrivacyActivity::class.java.name, started.component!!.className)
            assertTrue(started.getStringExtra("EXTRA_URL")!!.endsWith(page))
        }
        // Unlike the answer buttons, the links leave the screen open.
        assertFalse(activity.isFinishing)
    }
}
