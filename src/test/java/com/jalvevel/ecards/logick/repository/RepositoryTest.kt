/*
 * Drives the favourite-card Repository through its callback API and makes each call blocking for
 * the test: every helper stores the callback's result in a local variable, then asserts that
 * AppHost.waitUntil sees it set. The test adds three cards, the third reusing the first card's
 * link. It checks the listed order and the lookups before and after a removal by id.
 */
package com.jalvevel.ecards.logick.repository

import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.models.CardModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    @Before
    fun setUp() = AppHost.start()

    /**
     * Reduces each card to its id and linkOriginal so the assertions compare only these two
     * fields.
     */
    private fun all(): List<Pair<Int, String?>> {
        var cards: Array<CardModel>? = null
        Repository.getAllFavoriteCards { cards = it }
        assertTrue(AppHost.waitUntil { cards != null })
        return cards!!.map { it.id to it.linkOriginal }
    }

    private fun add(card: CardModel) {
        var done = false
        Repository.addFavoriteCard(card) { done = true }
        assertTrue(AppHost.waitUntil { done })
        Thread.sleep(2) // the next card gets a later adding time
    }

    private fun isSaved(card: CardModel): Boolean {
        var saved: Boolean? = null
        // The two callbacks map found and not found onto true and false; null means neither has
        // run yet.
        Repository.isHaveFavoriteCardInDb(card, { saved = true }, { saved = false })
        assertTrue(AppHost.waitUntil { saved != null })
        return saved!!
    }

    @Test
    fun addReplacesTheSameLinkRemoveGoesByIdAndAllListsNewestFirst() {
        val red = CardModel(1, "http://localhost/images/red.png")
        val blue = CardModel(2, "http://localhost/images/blue.png")
        add(red)
        add(blue)
        // This card has red's link under a new id. The expected list below holds id 3 and not id
        // 1, so adding it replaces the earlier entry for that link, and 3 comes first as the
        // latest added.
        add(CardModel(3, red.linkOriginal))
        assertEquals(listOf(3 to red.linkOriginal, 2 to blue.linkOriginal), all())
        assertTrue(isSaved(red))

        var removed = false
        // The link differs from blue's, so a removal that still drops id 2 shows that removal
        // matches on the id alone.
        Repository.removeFavoriteCard(CardModel(2, "http://localhost/other.png")) { removed = true }
        assertTrue(AppHost.waitUntil { removed })
        assertEquals(listOf(3 to red.linkOriginal), all())
        assertEquals(false, isSaved(blue))
    }
}
