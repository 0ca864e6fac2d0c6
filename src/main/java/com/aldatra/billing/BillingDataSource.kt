/*
 * Building the object creates the client and starts the connection. A successful setup loads
 * product details and then purchases on defaultScope; a lost or unavailable service is retried
 * from the main-thread handler with doubling delays. Purchases from refreshPurchases and from the
 * purchase listener both pass through processPurchases, which drops unpurchased and badly signed
 * ones before onVerifiedPurchase consumes or acknowledges them and updates the per-product flows.
 * billingFlowInProcess, set when a flow launches and cleared by onPurchasesUpdated, stops onResume
 * from refreshing in the middle of a purchase. getInstance shares one instance.
 */
package com.aldatra.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.acknowledgePurchase
import app.billing.consumePurchase
import app.billing.queryProductDetails
import app.billing.queryPurchases
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Play Billing for the app's known products, after the Play Billing samples' BillingDataSource:
 * one state flow per product (purchased and acknowledged or not) and one for its details, purchases
 * checked against the licence key before they count, non-consumables acknowledged and consumables
 * consumed, and a flow of the products each completed purchase brought. Registered as a lifecycle
 * observer, it refreshes purchases on resume.
 */
class BillingDataSource @VisibleForTesting internal constructor(
    application: Application,
    private val licenseKey: String,
    private val defaultScope: CoroutineScope,
    inAppProducts: Array<String>,
    subscriptionProducts: Array<String>,
    autoConsumeProducts: Array<String>,
    private val errorCallback: (String, Int, String) -> Unit,
    createClient: (PurchasesUpdatedListener) -> BillingClient = { listener ->
        BillingClient.newBuilder(application).setListener(listener).enablePendingPurchases().build()
    },
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /** The products a finished purchase brought, with the response code of its acknowledgement or consumption. */
    data class BillingFlowResult(val productIds: List<String>, val responseCode: Int)

    // The three id lists are fixed at construction. A product outside the first two has no state
    // or details flow, so its purchases change no state flow here.
    private val knownInAppProducts = inAppProducts.toList()
    private val knownSubscriptionProducts = subscriptionProducts.toList()
    private val knownAutoConsumeProducts = autoConsumeProducts.toSet()

    // One flow per in-app or subscription id, false until a verified purchase sets it. An
    // auto-consume id gets a flow only if it also appears in one of those two lists.
    private val purchasedStates = (knownInAppProducts + knownSubscriptionProducts)
        .associateWith { MutableStateFlow(false) }
    private val productDetails = (knownInAppProducts + knownSubscriptionProducts)
        .associateWith { MutableStateFlow<ProductDetails?>(null) }

    // A shared flow with no replay drops each result while nobody collects. With slow collectors,
    // up to 16 results wait before emit suspends the coroutine that sent them.
    private val billingFlowResults = MutableSharedFlow<BillingFlowResult>(extraBufferCapacity = 16)
    val billingFlow: Flow<BillingFlowResult> = billingFlowResults.asSharedFlow()

    // Starts as SERVICE_DISCONNECTED, so observers see billing as unusable until the first
    // purchases query answers.
    private val purchasesResponseCode = MutableStateFlow(BillingResponseCode.SERVICE_DISCONNECTED)

    /** Response code of the latest purchases query; not OK while billing is unavailable. */
    val purchasesFlow: StateFlow<Int> = purchasesResponseCode.asStateFlow()

    /** Details of the auto-consumed products, once they have come. */
    var consumableProducts: List<ProductDetails>? = null
        private set

    /** Details of every other known product, once they have come. */
    var nonConsumableProducts: List<ProductDetails>? = null
        private set

    // True from a launch that Play accepted until the next onPurchasesUpdated.
    private var billingFlowInProcess = false
    // Reconnect delay in milliseconds. It doubles after each retry and goes back to the start
    // value after a successful setup.
    private var reconnectMillis = RECONNECT_START_MILLIS
    // Reconnect attempts are posted to the main looper, so startConnection is retried on the main
    // thread.
    private val handler = Handler(Looper.getMainLooper())
    // This object is the client's purchases listener. The default factory enables pending
    // purchases.
    private val billingClient: BillingClient = createClient(this)

    // The connection starts as soon as the object is built, and its result arrives in
    // onBillingSetupFinished.
    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // OK loads details and then purchases, in order, inside one coroutine. Disconnected or
        // unavailable schedules a retry. Any other code is put on purchasesFlow and reported, with
        // no retry.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                reconnectMillis = RECONNECT_START_MILLIS
                defaultScope.launch {
                    queryProductDetails()
                    refreshPurchases()
                }
            }
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE -> retryConnection()
            else -> {
                purchasesResponseCode.value = billingResult.responseCode
                reportError("onBillingSetupFinished", billingResult)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        retryConnection()
    }

    // Posts a reconnect after the current delay, then doubles the delay up to 15 minutes. Delays
    // run 1 s, 2 s, 4 s up to 512 s; the next doubling to 1,024 s is capped at 900 s.
    private fun retryConnection() {
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectMillis)
        reconnectMillis = min(reconnectMillis * 2, RECONNECT_MAX_MILLIS)
    }

    // Queries details one product type at a time and skips a type with no ids. A failed type is
    // reported and left out, so the lists below still hold what the other type returned.
    private suspend fun queryProductDetails() {
        val received = mutableListOf<ProductDetails>()
        for ((type, ids) in listOf(BillingClient.ProductType.INAPP to knownInAppProducts, BillingClient.ProductType.SUBS to knownSubscriptionProducts)) {
            if (ids.isEmpty()) continue
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(ids.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                })
                .build()
            val result = billingClient.queryProductDetails(params)
            if (result.billingResult.responseCode == BillingResponseCode.OK) {
                // A returned id outside the known lists updates no flow, but it still lands in the
                // lists below.
                result.productDetailsList.orEmpty().forEach { details ->
                    productDetails[details.productId]?.value = details
                    received += details
                }
            } else {
                reportError("queryProductDetails", result.billingResult)
            }
        }
        // Splits the details on the auto-consume set. For example, with auto-consume {a}, details
        // for a and b give consumable [a] and non-consumable [b].
        consumableProducts = received.filter { it.productId in knownAutoConsumeProducts }
        nonConsumableProducts = received.filter { it.productId !in knownAutoConsumeProducts }
    }

    /** Queries the owned purchases of both types; a product missing from a successful answer is unpaid. */
    suspend fun refreshPurchases() {
        for ((type, ids) in listOf(BillingClient.ProductType.INAPP to knownInAppProducts, BillingClient.ProductType.SUBS to knownSubscriptionProducts)) {
            if (ids.isEmpty()) continue
            val result = billingClient.queryPurchases(QueryPurchasesParams.newBuilder().setProductType(type).build())
            // Written for each queried type, so when both types are queried the subscription
            // answer is what stays on purchasesFlow.
            purchasesResponseCode.value = result.billingResult.responseCode
            if (result.billingResult.responseCode == BillingResponseCode.OK) {
                processPurchases(result.purchasesList)
                // Products of every returned purchase count as owned, pending ones included. A
                // pending product therefore keeps its current state instead of being reset to
                // false.
                val owned = result.purchasesList.flatMap { it.products }
                ids.filter { it !in owned }.forEach { purchasedStates[it]?.value = false }
            } else {
                reportError("refreshPurchases", result.billingResult)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Cleared on every answer, success or not, so onResume may refresh again.
        billingFlowInProcess = false
        // An OK answer with null purchases is reported as an error. A user cancellation is the
        // only failure left unreported.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
        } else if (billingResult.responseCode != BillingResponseCode.USER_CANCELED) {
            reportError("onPurchasesUpdated", billingResult)
        }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending and unspecified purchases are skipped here and are neither acknowledged nor
            // counted.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // Only a purchase signed with the app's licence key counts.
            if (!isSignatureValid(purchase)) {
                errorCallback(TAG, BillingResponseCode.DEVELOPER_ERROR, "Invalid signature for ${purchase.products}")
                continue
            }
            onVerifiedPurchase(purchase)
        }
    }

    /** Runs only for a purchase whose signature has been checked. */
    @VisibleForTesting
    internal fun onVerifiedPurchase(purchase: Purchase) {
        // Runs on defaultScope, so the state flows change after processPurchases returns, not
        // during it.
        defaultScope.launch {
            // A purchase is consumable only when every product in it is auto-consumed. A single
            // other product makes the whole purchase acknowledged instead.
            val consumable = purchase.products.all { it in knownAutoConsumeProducts }
            val result = when {
                consumable -> billingClient.consumePurchase(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ).billingResult
                // A purchase already acknowledged, such as one seen again by refreshPurchases, is
                // just marked owned: no call to Play and no billingFlow result.
                purchase.isAcknowledged -> {
                    setPurchased(purchase.products, true)
                    return@launch
                }
                else -> billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                )
            }
            // Only a successful consume or acknowledgement emits to billingFlow. A failure leaves
            // the state flows as they were.
            if (result.responseCode == BillingResponseCode.OK) {
                // A consumed product can be bought again; an acknowledged one is owned.
                setPurchased(purchase.products, !consumable)
                billingFlowResults.emit(BillingFlowResult(purchase.products, result.responseCode))
            } else {
                reportError(if (consumable) "consumePurchase" else "acknowledgePurchase", result)
            }
        }
    }

    private fun setPurchased(products: List<String>, purchased: Boolean) {
        products.forEach { purchasedStates[it]?.value = purchased }
    }

    // On each call the licence key is decoded from Base64 as an X.509 RSA public key. The
    // signature is then checked with SHA1withRSA over the purchase's original JSON.
    private fun isSignatureValid(purchase: Purchase): Boolean = try {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    } catch (e: GeneralSecurityException) {
        false
    } catch (e: IllegalArgumentException) {
        false
    }

    fun launchBillingFlow(activity: Activity, productId: String) {
        // Details exist only after queryProductDetails has succeeded for this id. Before that, no
        // flow is launched and ITEM_UNAVAILABLE goes to the callback.
        val details = productDetails[productId]?.value
        if (details == null) {
            errorCallback(TAG, BillingResponseCode.ITEM_UNAVAILABLE, "No product details for $productId")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription takes its first offer's token. In-app products have no subscription
        // offers, so no token is set for them.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        )
        if (result.responseCode == BillingResponseCode.OK) {
            // Only a launch that Play accepted marks a flow in progress. Its outcome arrives later
            // through onPurchasesUpdated.
            billingFlowInProcess = true
        } else {
            reportError("launchBillingFlow", result)
        }
    }

    // An unknown id gives an empty flow. A known id emits only once details are set, skipping the
    // starting null.
    fun skuDetailsFlow(productId: String): Flow<ProductDetails> =
        productDetails[productId]?.filterNotNull() ?: emptyFlow()

    // An unknown id reads as not purchased, emitted once.
    fun purchaseStateFlow(productId: String): Flow<Boolean> =
        purchasedStates[productId]?.asStateFlow() ?: flowOf(false)

    override fun onResume(owner: LifecycleOwner) {
        // A purchase flow in progress reports through onPurchasesUpdated.
        if (!billingFlowInProcess && billingClient.isReady) {
            defaultScope.launch { refreshPurchases() }
        }
    }

    // Every failure goes both to the log and to errorCallback, tagged with the step that failed.
    private fun reportError(step: String, billingResult: BillingResult) {
        Log.w(TAG, "$step: ${billingResult.responseCode} ${billingResult.debugMessage}")
        errorCallback(TAG, billingResult.responseCode, "$step: ${billingResult.debugMessage}")
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val RECONNECT_START_MILLIS = 1_000L
        private const val RECONNECT_MAX_MILLIS = 15 * 60 * 1_000L

        /**
         * Volatile, together with the re-check inside synchronized in getInstance, so only one
         * instance is built even when threads race.
         */
        @Volatile
        private var instance: BillingDataSource? = null

        /**
         * The arguments matter only on the first call. Later calls return the existing instance
         * and ignore theirs.
         */
        fun getInstance(
            application: Application,
            licenseKey: String,
            defaultScope: CoroutineScope,
            inAppProducts: Array<String>,
            subscriptionProducts: Array<String>,
            autoConsumeProducts: Array<String>,
            errorCallback: (String, Int, String) -> Unit,
        ): BillingDataSource = instance ?: synchronized(this) {
            instance ?: BillingDataSource(
                application, licenseKey, defaultScope,
                inAppProducts, subscriptionProducts, autoConsumeProducts, errorCallback,
            ).also { instance = it }
        }

        /** Puts a data source a test built (on a billing client it controls) in the shared one's place. */
        @VisibleForTesting
        internal fun replaceInstance(dataSource: BillingDataSource) {
            // Later getInstance calls return this data source.
            instance = dataSource
        }
    }
}
