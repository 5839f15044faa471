/*
 * Seeds the favourites table directly through the DAO with three rows whose timeAdding values are
 * out of order. It then opens FavoritesActivity and clicks each grid row in turn. The ids carried
 * by the started CardActivity intents must come out as 1003, 1001, 1002, which follows timeAdding
 * 3000, 2000, 1000.
 */
package com.jalvevel.ecards.ui

import androidx.recyclerview.widget.RecyclerView
import com.jalvevel.ecards.App
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.logick.repository.FavoriteCardModelTable
import com.jalvevel.ecards.models.CardModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest {

    @Before
    fun setUp() {
        AppHost.start()
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
    }

    @Test
    fun savedCardsAreListedNewestFirstAndATapOpensTheCard() {
        // Saved in an order that is neither newest first nor its reverse.
        val saved = listOf(1001 to 2000L, 1002 to 1000L, 1003 to 3000L).map { (id, time) ->
            FavoriteCardModelTable(id, 0, "${Api.PHOTO_HOST}/images/red.png", null, width = 100, heigth = 100, timeAdding = time)
        }
        val dao = App.instance.database.favoriteCardModelDao()
        // The inserts run on their own thread, which is joined before the activity is built, so
        // all three rows exist when the screen first reads the table.
        Thread { saved.forEach(dao::insert) }.apply { start(); join() }

        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_cards)
        // childCount 3 waits for every row to be laid out, since findViewHolderForAdapterPosition
        // below needs each holder.
        assertTrue(AppHost.waitUntil(10000) { grid.adapter!!.itemCount == 3 && grid.childCount == 3 })

        val opened = (0 until 3).map { position ->
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // nextStartedActivity takes each started intent off Robolectric's queue, so every pass
            // reads the intent of its own click.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CardActivity::class.java.name, started.component!!.className)
            started.getParcelableExtra<CardModel>("EXTRA_CARD_MODEL")!!.id
        }
        assertEquals(listOf(1003, 1001, 1002), opened)
    }
}
