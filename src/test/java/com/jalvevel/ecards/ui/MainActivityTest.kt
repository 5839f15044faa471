/*
 * Checks MainActivity's routing. The first launch starts FirstStartActivity, finishes and sets
 * dateInstallThisApp above zero. With dialogLaterUser false, a later launch starts GalleryActivity
 * and leaves the install date unchanged.
 */
package com.jalvevel.ecards.ui

import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.ui.gallery.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun firstLaunchOpensFirstStartAndRecordsInstallDateThenLaterLaunchOpensGallery() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(FirstStartActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        // Kept so the check below can show that the second launch does not overwrite it.
        val installed = UserPersisten.dateInstallThisApp
        assertTrue(installed > 0)

        // Cleared by hand, so the second launch is expected to go to the gallery instead of the
        // first-start screen.
        UserPersisten.dialogLaterUser = false
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(GalleryActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertEquals(installed, UserPersisten.dateInstallThisApp)
    }
}
