package com.jalvevel.ecards.ui

import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.ui.gallery.GalleryActivity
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
        val tabs = {
            activity.findViewById<TabLayout>(R.id._tabAddressist).let { t -> (0 until t.tabCount).map { "${t.getTabAt(it)!!.text}" } }
        }
        val title = { "${activity.findViewById<Toolbar>(R.id._toolbar).title}" }
        val bar = activity.findViewById<BottomNavigationView>(R.id._bottomBar)
        val lifestyle = listOf(new, "Good morning", "Friendship", "Love")
        assertTrue(AppHost.waitUntil(10000) { tabs() == lifestyle })

        bar.selectedItemId = R.id.nav_holidays
        assertTrue(AppHost.waitUntil(10000) { tabs() == listOf("New Year", "Valentine's Day", "Christmas") })
        assertEquals("1 January", title())

        // "For a colleague" has no preview image and is left out.
        bar.selectedItemId = R.id.nav_birthday
        assertTrue(AppHost.waitUntil(10000) { tabs() == listOf(new, "For her", "For him") })
        assertEquals(activity.getString(R.string.app_name), title())

        bar.selectedItemId = R.id.nav_lifestyle
        assertTrue(AppHost.waitUntil(10000) { tabs() == lifestyle })
    }
}
