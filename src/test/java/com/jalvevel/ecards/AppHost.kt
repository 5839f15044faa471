package com.jalvevel.ecards

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.startup.InitializationProvider
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.managers.CardsManager
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.models.SectionCards
import com.jalvevel.ecards.ui.CardActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * What the tests share: the stub API server behind the server setting, the host's part of the
 * start, and waiting for answers that arrive on the main thread.
 */
object AppHost {

    private val server: StubServer by lazy { StubServer.start(0) }

    /**
     * Points the app at the stub server and does the host's part of the start. App.instance keeps
     * the first App of the class loader, so it is pointed at the current test's App, and
     * UserPersisten's preferences, opened once per class loader too, are emptied as on a new install.
     */
    fun start() {
        System.setProperty("ecards.server", server.url())
        val delegate = App::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, RuntimeEnvironment.getApplication())
        val prefs = UserPersisten::class.java.getDeclaredField("mPref").apply { isAccessible = true }.get(null)
        (prefs as SharedPreferences).edit().clear().commit()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.jalvevel.lite.androidx-startup")
    }

    /** The first card of the "Good morning" category, as the server lists it. */
    fun goodMorningCard(): CardModel {
        var card: CardModel? = null
        CardsManager.instance.load(SectionCards.LIFESTYLE, 1, 0) { _, cards -> card = cards!![0] }
        assertTrue(waitUntil(10000) { card != null })
        return card!!
    }

    /** Opens the card screen on card as the gallery's "Good morning" page does. */
    fun cardIntent(card: CardModel): Intent = Intent(App.instance, CardActivity::class.java)
        .putExtra(CardActivity.EXTRA_CARD_MODEL, card).putExtra(CardActivity.EXTRA_SECTION_NAME, "LIFESTYLE")
        .putExtra(CardActivity.EXTRA_CATEGORY_NAME, "Good morning")

    /** Runs the main looper until the condition holds, for at most timeoutMs; returns the condition. */
    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }
}
