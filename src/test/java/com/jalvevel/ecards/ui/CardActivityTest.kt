/*
 * Checks the favourite checkbox on the card screen from end to end. The activity is built from
 * AppHost's good-morning card, and the test waits for the image and the box to appear. It clicks
 * the box, then reads the favourites table straight from the DAO. A second activity for the same
 * intent shows that the saved state is read back on open, and a second click on the first box
 * removes the row again.
 */
package com.jalvevel.ecards.ui

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.jalvevel.ecards.App
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.repository.FavoriteCardModelTable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardActivityTest {

    @Before
    fun setUp() {
        AppHost.start()
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
    }

    /**
     * Subscribes on the io scheduler and blocks the test thread until the query emits its list.
     */
    private fun favorites(): List<FavoriteCardModelTable> =
        App.instance.database.favoriteCardModelDao().getAllFavoriteCard().subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun favoriteBoxAddsAndRemovesTheCard() {
        val card = AppHost.goodMorningCard()
        val intent = AppHost.cardIntent(card)
        val activity = Robolectric.buildActivity(CardActivity::class.java, intent).setup().get()
        assertTrue(AppHost.waitUntil(10000) { activity.findViewById<ImageView>(R.id._imgView).drawable != null })
        val box = activity.findViewById<CheckBox>(R.id._favoriteCb)
        assertTrue(AppHost.waitUntil(10000) { box.visibility == View.VISIBLE })
        assertFalse(box.isChecked)

        box.performClick()
        // The box being enabled again is the sign this test takes that the save has finished
        // before it reads the table.
        assertTrue(AppHost.waitUntil(10000) { box.isEnabled })
        assertEquals(listOf(card.linkOriginal), favorites().map { it.linkImg })

        // Opened again, the card shows as a favourite.
        val again = Robolectric.buildActivity(CardActivity::class.java, intent).setup().get().findViewById<CheckBox>(R.id._favoriteCb)
        assertTrue(AppHost.waitUntil(10000) { again.visibility == View.VISIBLE && again.isEnabled })
        assertTrue(again.isChecked)

        // Clicks the first activity's box, not the reopened one, so the removal goes through the
        // screen that saved the card.
        box.performClick()
        assertTrue(AppHost.waitUntil(10000) { box.isEnabled })
        assertEquals(emptyList<String>(), favorites().map { it.linkImg })
    }
}
