/*
 * Subclasses the billing client so the data source can be handed one. Every call completes
 * synchronously on the caller's thread with an OK result, and the calls tests inspect are recorded
 * in public fields. Connection always succeeds, and the client reports itself ready and connected,
 * so code waiting on setup proceeds at once. Product details come from the constructor list and
 * owned purchases from ownedPurchases. The remaining overrides return OK or do nothing, and those
 * taking listeners never call them.
 */
package com.aldatra.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/** A connected Play Billing service that answers at once and records what it was asked. */
class FakeBillingClient(private val details: List<ProductDetails>) : BillingClient() {
    /**
     * One shared OK result. Tests also pass it as the result argument of onPurchasesUpdated.
     */
    val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    /**
     * Counts product details queries; it is never reset.
     */
    var detailsQueries = 0
    /**
     * Activities that purchase flows were launched from, in call order.
     */
    val launchedFrom = mutableListOf<Activity>()
    /**
     * Tokens of acknowledged purchases, in call order. Each is added before the listener hears OK,
     * so it is visible when the source reacts.
     */
    val acknowledgedTokens = mutableListOf<String>()
    /**
     * Returned by the params-based queryPurchasesAsync. It stays empty until a test sets it.
     */
    var ownedPurchases = listOf<Purchase>()

    /**
     * Calls the listener before returning, so setup has finished by the time startConnection
     * returns.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun isReady() = true
    /**
     * Ignores the requested ids and returns every detail it was given.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        detailsQueries++
        listener.onProductDetailsResponse(ok, details)
    }
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, ownedPurchases)
    /**
     * Records the activity and reports OK. No purchase follows, so onPurchasesUpdated must be
     * driven by the test.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = ok.also { launchedFrom += activity }
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        acknowledgedTokens += params.purchaseToken
        listener.onAcknowledgePurchaseResponse(ok)
    }
    /**
     * Reports success with the token it was given; nothing is recorded.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = listener.onConsumeResponse(ok, params.purchaseToken)
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun isFeatureSupported(feature: String) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
    override fun endConnection() = Unit
    override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) = Unit
    /**
     * These string-typed and history queries never call their listener, so they never deliver a
     * result.
     */
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = Unit
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
}
