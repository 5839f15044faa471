/*
 * Checks the paid offers. With billing unavailable, the paywall and payment screens show their
 * buttons and then both finish on their own, leaving isPremium false. When the process later comes
 * back to the foreground, a query turns a set isPremium back to false. The second test checks when
 * the gallery opens the payment screen and how daysShowPayment changes.
 */
package com.jalvevel.ecards.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.UserPersisten
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.net.Api
import com.jalvevel.ecards.models.CardModel
import com.jalvevel.ecards.ui.gallery.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun withBillingUnavailableTheOffersCloseAndTheForegroundQueryLeavesTheUserUnpaid() {
        // A locked card, handed to the paywall as EXTRA_CARD_MODEL.
        val card = CardModel(1001, "${Api.PHOTO_HOST}/images/red.png", width = 4, height = 4, locked = true)
        val paywallIntent = Intent(RuntimeEnvironment.getApplication(), CardPaywallActivity::class.java)
            .putExtra(CardActivity.EXTRA_CARD_MODEL, card)
        val paywall = Robolectric.buildActivity(CardPaywallActivity::class.java, paywallIntent).setup().get()
        val payment = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        for (id in listOf(R.id.btn_close, R.id.btn_ads, R.id.btn_subscribe)) {
            assertEquals(View.VISIBLE, paywall.findViewById<View>(id).visibility)
        }
        for (id in listOf(R.id.btn_close, R.id.btn_pay)) {
            assertEquals(View.VISIBLE, payment.findViewById<View>(id).visibility)
        }

        // No button is clicked; both screens must close by themselves.
        assertTrue(AppHost.waitUntil(10_000) { paywall.isFinishing && payment.isFinishing })
        assertFalse(UserPersisten.isPremium)

        // The process comes back to the foreground. (Set on the process lifecycle itself: it is one
        // per class loader and stays bound to the first test's App, so later tests' activities
        // don't move it.)
        UserPersisten.isPremium = true
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The registry is first lowered to CREATED so that setting STARTED is a real state change
        // and its start event is delivered.
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        assertTrue(AppHost.waitUntil(10_000) { !UserPersisten.isPremium })
    }

    @Test
    fun galleryOpensPaymentOnceTheWaitHasPassedThenDoublesIt() {
        val day = AppodealManager.DAY_1_BY_TIME_MILLISEC
        // Installed ten days ago, with payment last shown three days and a minute ago.
        UserPersisten.dateInstallThisApp = System.currentTimeMillis() - 10 * day
        UserPersisten.datePaymentShow = System.currentTimeMillis() - 3 * day - 60_000

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        assertEquals(PaymentActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component!!.className)
        // After the screen opens, daysShowPayment must be 2 and datePaymentShow within a minute of
        // now.
        assertEquals(2, UserPersisten.daysShowPayment)
        assertTrue(abs(System.currentTimeMillis() - UserPersisten.datePaymentShow) < 60_000)

        // A second gallery at once starts nothing, and daysShowPayment stays at 2.
        val again = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals(2, UserPersisten.daysShowPayment)
    }
}
