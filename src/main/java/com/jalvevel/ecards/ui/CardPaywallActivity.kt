/*
 * Shows a paywall for one locked card and unlocks it either through a rewarded video or a monthly
 * subscription purchase. The card and its section and category names arrive as intent extras. They
 * are forwarded unchanged to CardActivity once the card is unlocked. While the screen is started,
 * the subscription product is looked up to put its price on the subscribe button, and the paywall
 * closes if no product comes back. A successful purchase marks the user premium before the card
 * opens.
 */
package com.jalvevel.ecards.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.SkuDetails
import com.google.android.material.snackbar.Snackbar
import com.jalvevel.ecards.R
import com.jalvevel.ecards.databinding.ActivityCardPaywallBinding
import com.jalvevel.ecards.logick.ServiceLocator
import com.jalvevel.ecards.logick.managers.AppodealManager
import com.jalvevel.ecards.logick.managers.BillingManager
import com.jalvevel.ecards.logick.managers.UserManager
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import com.jalvevel.ecards.models.CardModel
import kotlinx.coroutines.launch

class CardPaywallActivity : AppCompatActivity() {

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread; it is
     * first inflated by setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCardPaywallBinding.inflate(layoutInflater)
    }

    /**
     * The !! throws while the activity is being constructed if no billing manager has been
     * registered yet.
     */
    val billingManager = ServiceLocator.billingManager!!
    /**
     * The card extra is required, and its first read is in onCreate, so a missing extra fails at
     * once; the two name extras may be null and are passed on as null.
     */
    private val cardModel by lazy { intent.getParcelableExtra<CardModel>(CardActivity.EXTRA_CARD_MODEL)!! }
    private val sectionName by lazy { intent.getStringExtra(CardActivity.EXTRA_SECTION_NAME) }
    private val categoryName by lazy { intent.getStringExtra(CardActivity.EXTRA_CATEGORY_NAME) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.layoutPaywall.ivCardPreview.loadCardImage(cardModel)
        binding.layoutPaywall.btnClose.setOnClickListener { finish() }
        binding.layoutPaywall.btnAds.setOnClickListener(this::showAdsClick)
        binding.layoutPaywall.btnSubscribe.setOnClickListener(this::subscribeClick)

        lifecycleScope.launch {
            // The block runs again every time the activity returns to STARTED, so the price is
            // refreshed after each trip to the background. An empty product list finishes the
            // paywall, because there is no price to show or product to buy.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val skuDetails = billingManager.getProductInfoBySku(listOf(BillingManager.SKU_SUBSCRIBE))
                    .firstOrNull()
                    ?.also { showPrice(it) }
                if (skuDetails == null) {
                    finish()
                }
            }
        }
    }

    private fun showPrice(skuDetails: SkuDetails) {
        binding.layoutPaywall.btnSubscribe.text =
            "${skuDetails.price} ${getString(R.string.per_month)}"
    }

    private fun showAdsClick(view: View) {
        AnalyticsManager.CardPaywall.tapWatchAds()
        // Only a reported full watch unlocks the card; otherwise the paywall stays open.
        AppodealManager.showRewardedVideo(this) { isWatch ->
            if (isWatch) {
                // finish only schedules the close, so openCardActivity can still start the next
                // screen from this context.
                finish()
                openCardActivity()
            }
        }
    }

    private fun subscribeClick(view: View) {
        AnalyticsManager.CardPaywall.tapBuySubscription()
        lifecycleScope.launch {
            // The product is fetched again rather than reused from onCreate; if none is returned,
            // the tap silently does nothing.
            val skuDetails = billingManager.getProductInfoBySku(listOf(BillingManager.SKU_SUBSCRIBE))
                .firstOrNull() ?: return@launch

            when (billingManager.launchBilling(this@CardPaywallActivity, skuDetails)) {
                is BillingManager.BillingFlowResult.Success -> {
                    AnalyticsManager.CardPaywall.subscriptionOk()
                    UserManager.getInstance().setPremium(true)
                    finish()
                    openCardActivity()
                }
                BillingManager.BillingFlowResult.Error -> {
                    AnalyticsManager.CardPaywall.paymentTransactionFailed()
                    showError(R.string.payment_failed)
                }
                // A cancelled purchase leaves the paywall open with no message.
                BillingManager.BillingFlowResult.UserCanceled -> {
                }
            }
        }
    }

    private fun showError(@StringRes text: Int) {
        // A positive number is a custom duration in milliseconds, so the snackbar stays for five
        // seconds.
        Snackbar.make(binding.root, text, 5_000).show()
    }

    private fun openCardActivity() {
        val intent = putCardExtras(Intent(this, CardActivity::class.java))
        startActivity(intent)
    }

    /**
     * Copies the three extras this activity received, so CardActivity gets the same card and
     * labels.
     */
    private fun putCardExtras(intent: Intent): Intent {
        return intent.apply {
            putExtra(CardActivity.EXTRA_CARD_MODEL, cardModel)
            putExtra(CardActivity.EXTRA_SECTION_NAME, sectionName)
            putExtra(CardActivity.EXTRA_CATEGORY_NAME, categoryName)
        }
    }
}
