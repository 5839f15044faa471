/*
 * Checks when ads are shown and how they appear in the gallery list. Ads need both an install
 * older than a day and no premium. Only then does the first lifestyle page gain an ad entry. The
 * gallery binds that entry to an AdViewHolderCard whose view stays hidden.
 */
package com.jalvevel.ecards.logick.managers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.models.SectionCards
import com.jalvevel.ecards.ui.gallery.GalleryActivity
import com.jalvevel.ecards.ui.gallery.fragments.cards.AdViewHolderCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The h1000dp qualifier gives a tall screen, so the gallery lays out enough rows for position 4 to
 * get a view holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AdsTest {

    @Before
    fun setUp() = AppHost.start()

    private fun firstPage(): Array<CardModel> {
        var cards: Array<CardModel>? = null
        CardsManager.instance.load(SectionCards.LIFESTYLE, 1, 0) { _, c -> cards = c }
        assertTrue(AppHost.waitUntil { cards != null })
        return cards!!
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView that already holds items;
     * empty lists met earlier are skipped.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun adsOnlyForUnpaidAfterTheFirstDayWithPlaceholdersThatStayEmpty() {
        val day = AppodealManager.DAY_1_BY_TIME_MILLISEC
        UserPersisten.dateInstallThisApp = System.currentTimeMillis() - day + 60_000
        assertFalse(AppodealManager.isShowAd())
        // Without ads, the page holds only the server's 10 cards.
        assertEquals(10, firstPage().size)
        UserPersisten.isPremium = true
        UserPersisten.dateInstallThisApp = System.currentTimeMillis() - day - 60_000
        assertFalse(AppodealManager.isShowAd())
        UserPersisten.isPremium = false
        assertTrue(AppodealManager.isShowAd())
        val page = firstPage()
        // With ads on, one entry is inserted for 11 in all, and it sits at index 4, right after
        // the fourth card.
        assertEquals(11, page.size)
        assertEquals(CardModel.CardType.AD, page[4].getType())

        UserPersisten.datePaymentShow = System.currentTimeMillis()
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        var list: RecyclerView? = null
        assertTrue(AppHost.waitUntil(10_000) {
            list = findList(gallery.window.decorView)
            list?.findViewHolderForAdapterPosition(4) != null
        })
        val placeholder = list!!.findViewHolderForAdapterPosition(4)!!
        assertTrue(placeholder is AdViewHolderCard)
        // The placeholder row stays GONE, so an ad slot with nothing in it takes no room in the
        // list.
        assertEquals(View.GONE, placeholder.itemView.visibility)
    }
}
