/*
 * Wraps the Play Billing client for subscription purchases: it connects lazily, looks up
 * subscription details, runs the purchase flow and checks which subscriptions the user already
 * holds. Each method that queries the client or opens the purchase screen calls connectIfRequired
 * first. launchBilling installs a one-shot purchasesUpdatedListener and suspends until the
 * client's purchase callback, onPurchasesUpdate, passes a BillingFlowResult to it. Both the
 * purchase callback and querySubscriptions send completed purchases through handlePurchase, which
 * acknowledges them and reports the response code to analytics.
 */
package com.jalvevel.ecards.logick.managers

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.jalvevel.ecards.logick.managers.analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingManager(context: Context) {

    /**
     * Outcome of one purchase flow: UserCanceled only for USER_CANCELED, and Error for any other
     * failure code or for a success code that comes with a null purchase list.
     */
    sealed interface BillingFlowResult {
        class Success(purchases: List<Purchase>) : BillingFlowResult
        object UserCanceled : BillingFlowResult
        object Error : BillingFlowResult
    }

    /**
     * Non-null only while launchBilling is suspended; when it is null, outcomes are dropped, but
     * successful purchases are still acknowledged.
     */
    private var purchasesUpdatedListener: ((BillingFlowResult) -> Unit)? = null

    /**
     * Runs the suspending acknowledgement started from the client's non-suspending purchase
     * callback.
     */
    private val billingScope = CoroutineScope(Dispatchers.Main)
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(::onPurchasesUpdate)
        .enablePendingPurchases()
        .build()

    private fun onPurchasesUpdate(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // ITEM_ALREADY_OWNED is treated like OK, so buying a subscription the user already holds
        // still ends in Success.
        if ((billingResult.responseCode == BillingClient.BillingResponseCode.OK ||
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) &&
            purchases != null
        ) {
            // Every purchase is acknowledged before the listener fires, so launchBilling resumes
            // only after that work finishes.
            billingScope.launch {
                purchases.forEach { handlePurchase(it) }
                purchasesUpdatedListener?.invoke(BillingFlowResult.Success(purchases))
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            purchasesUpdatedListener?.invoke(BillingFlowResult.UserCanceled)
        } else {
            purchasesUpdatedListener?.invoke(BillingFlowResult.Error)
        }
    }

    // Suspend function to ensure billing client is connected
    private suspend fun connectIfRequired() {
        if (billingClient.isReady) {
            return
        }
        // Resumes as soon as setup finishes, whatever the result code, so the caller goes on to
        // its query either way.
        suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {

                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    continuation.resume(Unit)
                }
            })
        }
    }

    suspend fun getProductInfoBySku(listSku: List<String>): List<SkuDetails> {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(listSku)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        connectIfRequired()
        val queryResult = billingClient.querySkuDetails(skuDetailsParams)
        // A null details list becomes an empty list, so callers never get null.
        return queryResult.skuDetailsList ?: emptyList()
    }

    companion object {
        val SKU_SUBSCRIBE = "subscription_disable_ads"
    }
    suspend fun launchBilling(
        activity: Activity,
        skuDetails: SkuDetails
    ): BillingFlowResult {
        connectIfRequired()
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
        // The finally block clears the listener whether the wait ends with a result or is
        // cancelled, so a later purchase update cannot reach a finished continuation.
        try {
            return suspendCancellableCoroutine<BillingFlowResult> {
                purchasesUpdatedListener = { result -> it.resume(result) }
            }
        } finally {
            purchasesUpdatedListener = null
        }
    }

    suspend fun querySubscriptions(
        onSubscriptionPresent: () -> Unit,
        onEmptySubscription: () -> Unit,
    ) {
        connectIfRequired()
        val queryResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        val purchases = queryResult.purchasesList
        // Only PURCHASED counts: for example, a list holding a single PENDING purchase calls
        // onEmptySubscription and acknowledges nothing.
        if (purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            onEmptySubscription.invoke()
            return
        } else {
            // Unacknowledged purchases are acknowledged before the caller is told a subscription
            // exists.
            purchases.forEach { purchase -> handlePurchase(purchase) }
            onSubscriptionPresent.invoke()
        }
    }

    private suspend fun handlePurchase(purchase: Purchase) {

        // Pending or unspecified purchases are skipped here, and only purchased ones that are not
        // yet acknowledged are sent to the client.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // The acknowledgement runs on the IO dispatcher, and its response code goes to
                // analytics whether or not it succeeded.
                withContext(Dispatchers.IO) {
                    val acknowledgePurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    AnalyticsManager.subsAcknowledgePurchase(acknowledgePurchaseResult.responseCode)
                }
            }
        }
    }
}
