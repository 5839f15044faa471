/*
 * Checks UserPersisten's two time gates with timestamps one minute either side of each threshold.
 * The first gate needs a full day since install. The second needs 48 hours since the rating bar
 * was shown, and a stored rating turns it off.
 */
package com.jalvevel.ecards.logick

import com.jalvevel.ecards.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPersistenTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun aDayMustFullyPassAfterInstallAndTheRatingWaitIs48HoursUnlessRated() {
        // One day in milliseconds: 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        UserPersisten.dateInstallThisApp = now - day + 60_000
        assertFalse(UserPersisten.isCompleteDayAfterInstall)
        UserPersisten.dateInstallThisApp = now - day - 60_000
        assertTrue(UserPersisten.isCompleteDayAfterInstall)

        // Two days back plus one minute is still inside the 48-hour wait, so the bar stays hidden.
        UserPersisten.dateShowingRatingBar = now - 2 * day + 60_000
        assertFalse(UserPersisten.isShowRatingBar)
        UserPersisten.dateShowingRatingBar = now - 2 * day - 60_000
        assertTrue(UserPersisten.isShowRatingBar)
        UserPersisten.isStateRating = true
        assertFalse(UserPersisten.isShowRatingBar)
    }
}
