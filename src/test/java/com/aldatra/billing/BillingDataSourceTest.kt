/*
 * Tests the billing data source, and the repository built on it, with a fake billing client
 * injected through createClient. One test instead uses the real client, which fails to set up
 * under Robolectric. The scope is Unconfined and the fake answers synchronously, so effects are
 * visible right after each call. Each error the source reports through its callback is kept as a
 * response code.
 */
package com.aldatra.billing

import android.app.Activity
import android.app.Application
import app.billing.BillingProducts
import billingmodel.PurchaseMessage
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import purchase.PurchaseFormatter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingDataSourceTest {
    private val product = "special_sticker_pack"
    /**
     * Unconfined runs launched coroutines in the calling thread until their first suspension,
     * which keeps the tests sequential without a test dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val errors = mutableListOf<Int>()
    private val fake = FakeBillingClient(listOf(TestProductDetails.inApp(product, "$1.99")))
    /**
     * A purchase for the test product, with token-1 as the token that acknowledgement should use
     * and acknowledged still false.
     */
    private val purchase = Purchase(
        """{"productId":"$product","purchaseToken":"token-1","purchaseState":1,"acknowledged":false}""",
        "c2lnbmF0dXJl",
    )

    /**
     * Wires the source to the shared fake via createClient; the error callback keeps only the
     * response code.
     */
    private fun dataSource() = BillingDataSource(
        RuntimeEnvironment.getApplication(),
        "YOUR_BASE64_ENCODED_PUBLIC_KEY",
        scope,
        BillingProducts.inAppProducts().toTypedArray(),
        BillingProducts.subscriptionProducts().toTypedArray(),
        BillingProducts.autoConsumeProducts().toTypedArray(),
        { _, code, _ -> errors += code },
        createClient = { fake },
    )

    @Test
    fun unpaidByDefaultWithTheRealOfflineClient() = runBlocking {
        // Without createClient, the source builds its own client, whose setup reports
        // BILLING_UNAVAILABLE here.
        val source = BillingDataSource(
            RuntimeEnvironment.getApplication(), "YOUR_BASE64_ENCODED_PUBLIC_KEY", scope,
            arrayOf(product), emptyArray(), emptyArray(), { _, code, _ -> errors += code },
        )

        // A product with no known purchase reads as not owned.
        assertFalse(source.purchaseStateFlow(product).first())
        assertTrue(BillingResponseCode.BILLING_UNAVAILABLE in errors)
        // purchasesFlow holds the last response code, which here is the setup failure.
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, source.purchasesFlow.value)
    }

    @Test
    fun productDetailsAreAskedForAndGiveThePriceLabel() = runBlocking {
        val repository = BillingV6Repository(dataSource(), scope)

        // Creating the repository sends one product details query right away, which the fake
        // counts.
        assertEquals(1, fake.detailsQueries)
        // PurchaseFormatter turns the details into the price label the fake was built with.
        assertEquals("$1.99", repository.observeSkuDetails(product).map(PurchaseFormatter::format).first())
    }

    @Test
    fun launchingThePurchaseGoesToTheBillingClient() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        BillingV6Repository(dataSource(), scope).launchBillingFlow(activity, product)

        assertEquals(listOf(activity), fake.launchedFrom)
    }

    @Test
    fun aPurchaseThatFailsTheLicenceKeyCheckIsRefused() = runBlocking {
        val source = dataSource()

        // This signature does not verify against the key given to the source. The purchase is
        // neither acknowledged nor owned, and DEVELOPER_ERROR is the only error reported.
        source.onPurchasesUpdated(fake.ok, mutableListOf(purchase))

        assertTrue(fake.acknowledgedTokens.isEmpty())
        assertFalse(source.purchaseStateFlow(product).first())
        assertEquals(listOf(BillingResponseCode.DEVELOPER_ERROR), errors)
    }

    @Test
    fun aVerifiedPurchaseIsAcknowledgedOwnedAndReachesTheMessageChannel() = runBlocking {
        val source = dataSource()
        val repository = BillingV6Repository(source, scope)
        // Started before the purchase, so it is already collecting when the message is sent.
        val message = scope.async { repository.getMessageChannel().first() }
        // The owned purchases the fake returns if the source queries them.
        fake.ownedPurchases = listOf(purchase)

        // Enters the verified path directly, skipping the signature check exercised above.
        source.onVerifiedPurchase(purchase)

        assertEquals(listOf("token-1"), fake.acknowledgedTokens)
        assertTrue(repository.observePurchaseState(product).first())
        assertEquals(PurchaseMessage(product, BillingResponseCode.OK), message.await())
    }
}
