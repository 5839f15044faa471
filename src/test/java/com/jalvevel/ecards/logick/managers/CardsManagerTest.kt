/*
 * Checks how CardsManager places ad entries and how it turns a section, category id and page into
 * a server query. Queries go against the stub server that AppHost starts. Answers are reduced to
 * card ids, so the expected stub data compares as plain lists.
 */
package com.jalvevel.ecards.logick.managers

import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.models.SectionCards
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardsManagerTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun placeholdersFollowTheFourthCardAndEverySeventhAfterOnlyWhileAdsAreOn() {
        // 18 cards with ads on give placeholders at indices 4, 12 and 20: one after the first four
        // cards, then one after each further seven. That makes 21 entries.
        val cards = Array(18) { CardModel(it, "card$it.png") }
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
        // An install from now means no ads, and addAD hands back the very same array.
        assertSame(cards, CardsManager.instance.addAD(cards))

        UserPersisten.dateInstallThisApp = System.currentTimeMillis() - 2 * AppodealManager.DAY_1_BY_TIME_MILLISEC
        val withAds = CardsManager.instance.addAD(cards)
        assertEquals(listOf(4, 12, 20), withAds.indices.filter { withAds[it].getType() == CardModel.CardType.AD })
        // Removing the placeholders gives back the cards in their original order.
        assertEquals(cards.toList(), withAds.filter { it.getType() != CardModel.CardType.AD })
    }

    private fun load(section: SectionCards, id: Int, page: Int): Pair<String?, List<Int>?> {
        var answer: Pair<String?, List<Int>?>? = null
        CardsManager.instance.load(section, id, page) { message, cards -> answer = message to cards?.map { it.id } }
        assertTrue(AppHost.waitUntil(10_000) { answer != null })
        return answer!!
    }

    @Test
    fun categoryIdAndPageBecomeTheServerFilters() {
        // A fresh install keeps ad entries out of the loaded pages, so the id lists match the
        // server's data exactly.
        UserPersisten.dateInstallThisApp = System.currentTimeMillis()
        assertEquals(1012, load(SectionCards.LIFESTYLE, -2, 0).second!!.first())
        assertEquals((1011..1017).toList(), load(SectionCards.LIFESTYLE, -1, 1).second)
        assertEquals(listOf(1013, 1014, 1015), load(SectionCards.LIFESTYLE, 2, 0).second)
        assertEquals(listOf(2004, 2005), load(SectionCards.BIRTHDAY, 12, 0).second)
        assertEquals(listOf(3001, 3002), load(SectionCards.HOLIDAY, 21, 3).second)

        // An id the server does not know yields the server's message and null cards, not an empty
        // list.
        val unknown = load(SectionCards.LIFESTYLE, 99, 0)
        assertEquals("No lifestyle category with id 99", unknown.first)
        assertNull(unknown.second)
    }
}
