/*
 * Checks that app start activates AppMetrica and that the menu's close button sends exactly one
 * event without parameters. A Robolectric shadow replaces YandexMetrica.reportEvent(String) and
 * records the names it receives.
 */
package com.jalvevel.ecards.logick.managers.analytics

import android.view.View
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import com.jalvevel.ecards.ui.MenuActivity
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnalyticsTest.ReportedEvents::class])
class AnalyticsTest {

    /** Takes the events that the app reports to AppMetrica without parameters. */
    @Implements(YandexMetrica::class)
    class ReportedEvents {
        /**
         * The list lives in the companion so the shadowed static method and the test share it. It
         * is cleared before the click because starting the app may already have reported events.
         */
        companion object {
            val names = ArrayList<String>()

            @JvmStatic
            @Implementation
            fun reportEvent(eventName: String) {
                names += eventName
            }
        }
    }

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun appStartActivatesAppMetricaAndMenuCloseSendsItsEvent() {
        // Activation is observed through the log line that YandexAnalytics writes under its own
        // tag.
        assertTrue(ShadowLog.getLogsForTag("YandexAnalytics").any { it.msg == "YandexMetrica active" })
        ReportedEvents.names.clear()
        Robolectric.buildActivity(MenuActivity::class.java).setup().get().findViewById<View>(R.id._bt_close).performClick()
        // Only the one-argument reportEvent is shadowed. That overload is reached because send
        // passes null attributes for this event.
        assertEquals(listOf("menu_close_tap"), ReportedEvents.names)
    }
}
