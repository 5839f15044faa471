/*
 * Shows the monthly price of the subscription product and starts its purchase. Each time the
 * screen reaches STARTED, it asks BillingManager for that product's details, writes the price, and
 * finishes if none come back. Paying fetches the details again and launches the billing flow. On
 * success it marks the user premium through UserManager and closes. An error shows a snackbar, and
 * a cancel leaves the screen as it is.
 */
package com.jalvevel.ecards.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.Snackbar
import com.jalvevel.ecards.R
import com.jalvevel.ecards.logick.ServiceLocator
import com.jalvevel.ecards.logick.managers.BillingManager
import com.jalvevel.ecards.logick.managers.UserManager
import kotlinx.coroutines.launch

/**
 * The subscription offer that removes ads. It closes when billing has no product to offer.
 */
class PaymentActivity : AppCompatActivity() {

    /**
     * Read while the activity is constructed, so ServiceLocator.billingManager must be set before
     * then; a null there throws NullPointerException.
     */
    val billingManager = ServiceLocator.billingManager!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        findViewById<ImageButton>(R.id.btn_close).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_pay).setOnClickListener { subscribe() }

        lifecycleScope.launch {
            // The block is cancelled when the screen stops and run again on each start, so the
            // price lookup repeats after returning to the screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val skuDetails = billingManager.getProductInfoBySku(listOf(BillingManager.SKU_SUBSCRIBE))
                    .firstOrNull()
                    ?.also { showPrice(it) }
                // With no details for the product there is nothing to buy, so the screen closes
                // rather than show no price.
                if (skuDetails == null) {
                    finish()
                }
            }
        }
    }

    private fun showPrice(skuDetails: SkuDetails) {
        // The store's already formatted price, followed by the per_month text.
        findViewById<TextView>(R.id.tv_price).text = "${skuDetails.price} ${getString(R.string.per_month)}"
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // Details are fetched again rather than reused from the price lookup; when none come
            // back, the tap does nothing.
            val skuDetails = billingManager.getProductInfoBySku(listOf(BillingManager.SKU_SUBSCRIBE))
                .firstOrNull() ?: return@launch

            when (billingManager.launchBilling(this@PaymentActivity, skuDetails)) {
                is BillingManager.BillingFlowResult.Success -> {
                    UserManager.getInstance().setPremium(true)
                    finish()
                }
                BillingManager.BillingFlowResult.Error -> {
                    // 5_000 is the snackbar duration in milliseconds.
                    Snackbar.make(findViewById(android.R.id.content), R.string.payment_failed, 5_000).show()
                }
                BillingManager.BillingFlowResult.UserCanceled -> {
                }
            }
        }
    }
}
