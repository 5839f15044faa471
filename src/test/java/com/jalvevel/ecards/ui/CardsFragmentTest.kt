/*
 * Exercises the card grids inside the gallery's ViewPager for the default section, which has four
 * pages, and for holidays, which has three. Each test waits for the pager adapter's page count and
 * reaches a page's RecyclerView through the adapter's own instantiateItem. It then follows the
 * grid's item count as paging goes on: the first page brings 10 cards, the next brings it to 12,
 * and no more arrive after that. One test records every finished request URL from the app's
 * request queue to show that binding the last row twice asks for no extra page.
 */
package com.jalvevel.ecards.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvevel.ecards.App
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.ui.gallery.GalleryActivity
import com.jalvevel.ecards.ui.gallery.fragments.cards.CardsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CardsFragmentTest {

    private lateinit var activity: GalleryActivity

    @Before
    fun setUp() {
        AppHost.start()
        // Installed today, so no ad placeholders join the cards.
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
        activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
    }

    /**
     * A getter, so each use looks the pager up again on the current activity.
     */
    private val pager get() = activity.findViewById<ViewPager>(R.id._cardViewPager)

    /** The grid of the pager's page at position, as the gallery's own fragments hold it. */
    private fun grid(position: Int): RecyclerView =
        (pager.adapter!!.instantiateItem(pager, position) as Fragment).requireView().findViewById(R.id.rv_cards)

    @Test
    fun cardsLoadPageByPageToTheEndAndATappedCardOpensTheCardScreen() {
        // Four pages match the four tabs of the default section, so this waits for its categories
        // to arrive.
        assertTrue(AppHost.waitUntil(10000) { pager.adapter?.count == 4 })
        // Position 1 is the first category after the new tab; the extras checked below name it
        // Good morning of LIFESTYLE.
        pager.currentItem = 1
        val grid = grid(1)
        // Waits for the first 10 cards and for at least one laid-out row, which the click below
        // needs.
        assertTrue(AppHost.waitUntil(10000) { grid.adapter!!.itemCount == 10 && grid.childCount > 0 })

        // Clicking the first row must start CardActivity with card 1001 and with the section and
        // category names as extras.
        grid.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CardActivity::class.java.name, started.component!!.className)
        assertEquals(1001, started.getParcelableExtra<CardModel>("EXTRA_CARD_MODEL")!!.id)
        assertEquals("LIFESTYLE", started.getStringExtra("EXTRA_SECTION_NAME"))
        assertEquals("Good morning", started.getStringExtra("EXTRA_CATEGORY_NAME"))

        // Scrolling to the last item inside the condition binds the end of the list again on every
        // check. This brings the next page, and 10 plus 2 makes 12.
        assertTrue(AppHost.waitUntil(10000) {
            grid.scrollToPosition(grid.adapter!!.itemCount - 1)
            grid.adapter!!.itemCount == 12
        })
        // Binding the last of 12 cards again must add nothing: the count stays 12 for the whole 2
        // second window.
        grid.scrollToPosition(11)
        assertFalse(AppHost.waitUntil(2000) { grid.adapter!!.itemCount != 12 })
    }

    @Test
    fun theLastRowBoundAgainWhileAPageIsOnItsWayAsksForNoFurtherPage() {
        val asked = Collections.synchronizedList(ArrayList<String>())
        // Records the URL of each request the app's queue finishes, so the check below can see
        // which pages were asked for.
        App.instance.requestQueue.addRequestFinishedListener<Any> { asked.add(it.url) }
        assertTrue(AppHost.waitUntil(10000) { pager.adapter?.count == 4 })
        pager.currentItem = 1
        val grid = grid(1)
        assertTrue(AppHost.waitUntil(10000) { grid.adapter!!.itemCount == 10 && grid.childCount > 0 })
        val adapter = grid.adapter as CardsAdapter
        // Binds position 9, the last of the first 10 cards, twice before the next page can arrive.
        repeat(2) { adapter.onBindViewHolder(adapter.createViewHolder(grid, adapter.getItemViewType(9)), 9) }
        assertTrue(AppHost.waitUntil(10000) { adapter.itemCount == 12 })
        // After the one expected page, no finished request for addresist_id 1 ending in page=2 may
        // appear within 2 seconds.
        assertFalse(AppHost.waitUntil(2000) { asked.any { it.contains("addresist_id=1&") && it.endsWith("page=2") } })
    }

    @Test
    fun holidayLoadsOnePageOnly() {
        assertTrue(AppHost.waitUntil(10000) { pager.adapter?.count == 4 })
        // Switching to holidays rebuilds the pager with three pages.
        activity.findViewById<BottomNavigationView>(R.id._bottomBar).selectedItemId = R.id.nav_holidays
        assertTrue(AppHost.waitUntil(10000) { pager.adapter?.count == 3 })
        val grid = grid(0)
        // The two cards of New Year fit the window, so binding the last one asks for the next page.
        assertTrue(AppHost.waitUntil(10000) { grid.adapter!!.itemCount == 2 && grid.childCount == 2 })
        // The count must stay at 2 for 2 seconds, so no further page joins.
        assertFalse(AppHost.waitUntil(2000) { grid.adapter!!.itemCount != 2 })

        // Back on the first holiday after the next one, its cards load again.
        pager.currentItem = 1
        assertTrue(AppHost.waitUntil(10000) { grid(1).adapter!!.itemCount > 0 })
        pager.currentItem = 0
        // grid(0) is looked up again rather than reusing the earlier grid.
        assertTrue(AppHost.waitUntil(10000) { grid(0).adapter!!.itemCount == 2 })
    }
}
