/*
 * Checks under Robolectric that WebPrivacyActivity loads the address from its EXTRA_URL extra into
 * the _web WebView, and that back first steps through the WebView's page history, finishing the
 * activity only when no earlier page is left.
 */
package com.jalvevel.ecards.ui.web

import android.content.Intent
import android.webkit.WebView
import com.jalvevel.ecards.AppHost
import com.jalvevel.ecards.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPrivacyActivityTest {

    @Before
    fun setUp() = AppHost.start()

    @Test
    fun loadsTheGivenAddressAndBackWalksThePageHistory() {
        val terms = "https://cards-app.example/terms.php"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPrivacyActivity::class.java)
            .putExtra(WebPrivacyActivity.EXTRA_URL, terms)
        val activity = Robolectric.buildActivity(WebPrivacyActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id._web)
        assertEquals(terms, shadowOf(web).lastLoadedUrl)

        val privacy = "https://cards-app.example/privacy.php"
        web.loadUrl(privacy)
        // The shadow WebView's history is filled by hand, terms first and privacy last, so privacy
        // is the current page and back has one earlier page to return to.
        shadowOf(web).pushEntryToHistory(terms)
        shadowOf(web).pushEntryToHistory(privacy)
        activity.onBackPressed()
        assertEquals(terms, web.url)
        assertFalse(activity.isFinishing)
        // Terms is now the only entry left, so there is nothing to go back to and this press must
        // close the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
