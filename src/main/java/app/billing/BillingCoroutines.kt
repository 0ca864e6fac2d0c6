/*
 * Wraps four callback-based BillingClient operations as suspend extension functions, so billing
 * calls read sequentially inside coroutines. Each one follows the same path. It creates a
 * CompletableDeferred, starts the asynchronous request with a listener that completes the deferred
 * with the callback's values, and then suspends on await until that listener fires. The calls
 * share no state.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

// ============================================
// QUERY PRODUCT DETAILS
// ============================================
suspend fun BillingClient.queryProductDetails(
    params: QueryProductDetailsParams
): ProductDetailsResult {
    // The listener below completes this once; any later complete call returns false and is
    // ignored.
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { billingResult, productDetailsList ->
        deferred.complete(
            ProductDetailsResult(
                billingResult,
                productDetailsList
            )
        )
    }
    // Suspends without blocking the thread until the listener has delivered its result.
    return deferred.await()
}

// ============================================
// QUERY PURCHASES
// ============================================
suspend fun BillingClient.queryPurchases(
    params: QueryPurchasesParams
): PurchasesResult {
    val deferred = CompletableDeferred<PurchasesResult>()
    queryPurchasesAsync(params) { billingResult, purchasesList ->
        deferred.complete(
            PurchasesResult(
                billingResult,
                purchasesList
            )
        )
    }
    return deferred.await()
}

// ============================================
// ACKNOWLEDGE PURCHASE
// ============================================
suspend fun BillingClient.acknowledgePurchase(
    params: AcknowledgePurchaseParams
): BillingResult {
    val deferred = CompletableDeferred<BillingResult>()
    // This call resolves to the BillingClient member that takes a listener, not to this extension,
    // so it does not recurse.
    acknowledgePurchase(params) { billingResult ->
        deferred.complete(billingResult)
    }
    return deferred.await()
}

// ============================================
// CONSUME PURCHASE
// ============================================
suspend fun BillingClient.consumePurchase(
    params: ConsumeParams
): ConsumeResult {
    val deferred = CompletableDeferred<ConsumeResult>()
    // The token is passed through as received, which is why ConsumeResult keeps it nullable.
    consumeAsync(params) { billingResult, purchaseToken ->
        deferred.complete(
            ConsumeResult(
                billingResult,
                purchaseToken
            )
        )
    }
    return deferred.await()
}
