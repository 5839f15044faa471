/*
 * Shows the web page whose address arrives in the EXTRA_URL intent extra, and makes back step
 * through the page history before closing the screen.
 */
package com.jalvevel.ecards.ui.web

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.jalvevel.ecards.R

class WebPrivacyActivity : AppCompatActivity() {
    companion object{
        const val EXTRA_URL="EXTRA_URL"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_privacy)
        // Callers must supply EXTRA_URL; without it the non-null assertion throws and onCreate
        // crashes.
        val url = intent.getStringExtra(EXTRA_URL)!!
        findViewById<WebView>(R.id._web).loadUrl(url)
    }

    override fun onBackPressed() {
        // Back leaves the activity only once the WebView has no earlier page.
        if (findViewById<WebView>(R.id._web).canGoBack())
            findViewById<WebView>(R.id._web).goBack()
        else
            super.onBackPressed()
    }
}
