/*
 * Checks GalleryActivity's bottom bar and category tabs. The first test switches sections and
 * compares the tab texts and the toolbar title: holidays show "1 January", while the birthday
 * section shows the app name. The second test waits, after each switch and after a recreate, for
 * the pager's page count and for the current page's grid to have laid-out rows. It also checks
 * that only CategorysFragment is left in the activity's fragment manager once the section has
 * changed.
 */
package com.jalvevel.ecards.ui

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.ui.gallery.GalleryActivity
import com.jalvevel.ecards.ui.gallery.fragments.categorys.CategorysFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun eachSectionLoadsItsCategoriesIntoTabs() {
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        val new = activity.getString(R.string.new_)
        // A lambda, so each check reads the tabs anew; each text is made a String so the list
        // compares equal to the expected one.
        val tabs = {
            activity.findViewById<TabLayout>(R.id._tabAddressist).let { t -> (0 until t.tabCount).map { "${t.getTabAt(it)!!.text}" } }
        }
        val title = { "${activity.findViewById<Toolbar>(R.id._toolbar).title}" }
        val bar = activity.findViewById<BottomNavigationView>(R.id._bottomBar)
        // The first tab text comes from the new_ string resource, the others from the loaded
        // categories.
        val lifestyle = listOf(new, "Good morning", "Friendship", "Love")
        assertTrue(AppHost.waitUntil(10000) { tabs() == lifestyle })

        bar.selectedItemId = R.id.nav_holidays
        assertTrue(AppHost.waitUntil(10000) { tabs() == listOf("New Year", "Valentine's Day", "Christmas") })
        // The title is checked once the holiday tabs are in.
        assertEquals("1 January", title())

        // "For a colleague" has no preview image and is left out.
        bar.selectedItemId = R.id.nav_birthday
        assertTrue(AppHost.waitUntil(10000) { tabs() == listOf(new, "For her", "For him") })
        assertEquals(activity.getString(R.string.app_name), title())

        // Back on the first section, the same four tabs appear again.
        bar.selectedItemId = R.id.nav_lifestyle
        assertTrue(AppHost.waitUntil(10000) { tabs() == lifestyle })
    }

    @Test
    fun aSectionShowsItsCardsAgainOnReturnAndAfterARotation() {
        val controller = Robolectric.buildActivity(GalleryActivity::class.java).setup()
        // These lambdas call controller.get() each time, so after recreate they follow the new
        // activity.
        val pager = { controller.get().findViewById<ViewPager>(R.id._cardViewPager) }
        // True only when the adapter has pages, the fragment for the current item has its view
        // attached to this pager, and its grid has laid out at least one row.
        val shownCards = {
            val page = pager().adapter?.takeIf { it.count > 0 }?.instantiateItem(pager(), pager().currentItem) as Fragment?
            page?.view?.parent == pager() && page.requireView().findViewById<RecyclerView>(R.id.rv_cards).childCount > 0
        }
        assertTrue(AppHost.waitUntil(10000) { pager().adapter?.count == 4 && shownCards() })
        val bar = { controller.get().findViewById<BottomNavigationView>(R.id._bottomBar) }
        bar().selectedItemId = R.id.nav_holidays
        assertTrue(AppHost.waitUntil(10000) { pager().adapter?.count == 3 && shownCards() })
        bar().selectedItemId = R.id.nav_lifestyle
        assertTrue(AppHost.waitUntil(10000) { pager().adapter?.count == 4 && shownCards() })
        // The pages belong to their section and leave with it.
        assertEquals(listOf(CategorysFragment::class.java), controller.get().supportFragmentManager.fragments.map { it.javaClass })

        bar().selectedItemId = R.id.nav_holidays
        // The activity is recreated while holidays is selected, yet the pager then has 4 pages and
        // shows cards, as the default section does.
        controller.recreate()
        assertTrue(AppHost.waitUntil(10000) { pager().adapter?.count == 4 && shownCards() })
    }
}
