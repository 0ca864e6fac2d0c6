package com.aldatra.sticker.maker.ai.art.generator.ui.premium

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.billing.BillingProducts
import com.aldatra.billing.BillingDataSource
import com.aldatra.billing.FakeBillingClient
import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication
import com.aldatra.sticker.maker.ai.art.generator.getBillingRepository
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.homeList
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.navController
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.rowAt
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.waitForDestination
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestProductDetails
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The premium Christmas pack, opened from the Home banner. Play answers through a billing client
 * the test controls (product details at once); purchases still pass the app's licence-key check.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPackFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as StickerArtGenerationApplication
    private val product = "special_sticker_pack"
    private val fake = FakeBillingClient(listOf(TestProductDetails.inApp(product, "$1.99")))
    private val billing = BillingDataSource(
        app, "YOUR_BASE64_ENCODED_PUBLIC_KEY", CoroutineScope(Dispatchers.Unconfined),
        BillingProducts.inAppProducts().toTypedArray(), BillingProducts.subscriptionProducts().toTypedArray(),
        BillingProducts.autoConsumeProducts().toTypedArray(), { _, _, _ -> }, createClient = { fake },
    )
    private val purchase = Purchase("""{"productId":"$product","purchaseToken":"t1","purchaseState":1,"acknowledged":false}""", "c2ln")

    /**
     * One test in this class: the process lifecycle (which starts the app's purchase listener) is
     * one per JVM, and the listener must pick up the test's client when the app starts.
     */
    @Test
    fun showsTheChristmasPackAndItsPriceAndABoughtPackOpensTheProfileOnItsChristmasList() {
        BillingDataSource.replaceInstance(billing)
        app.appContainer = app.AppContainer()
        // Robolectric runs no startup provider: it is run here, as at a process start, for the
        // process lifecycle that runs the app's purchase listener while the app is started.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val main = startApp()
        homeList(main).rowAt(0).findViewById<View>(R.id.btnBuy).performClick()
        waitForDestination(main, R.id.premiumStickerPackFragment)

        val header = main.findViewById<TextView>(R.id.stickerPackName)
        assertEquals(app.getString(R.string.banner_christmas_header_long), header.text.toString())
        assertTrue(header.compoundDrawables[0] != null && header.compoundDrawables[2] != null)
        val preview = waitFor(5_000) { main.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter?.itemCount == 1 } }
        assertTrue(textsOf(preview.rowAt(0)).containsAll(listOf("Christmas", "3 stickers")))
        val price = waitFor(5_000) { main.findViewById<TextView>(R.id.btnAdd).takeIf { it.isShown } }
        assertEquals("$1.99", price.text.toString())

        price.performClick()
        assertEquals(listOf<Any>(main), fake.launchedFrom)
        // a purchase not signed with the app's licence key is refused: unpaid, the screen stays
        billing.onPurchasesUpdated(fake.ok, mutableListOf(purchase))
        waitFor(1_000) { Unit }
        assertFalse(runBlocking { app.getBillingRepository().observePurchaseState(product).first() })
        assertEquals(R.id.premiumStickerPackFragment, navController(main).currentDestination?.id)

        // past the licence check (the test's own call), the purchase is acknowledged and reported
        billing.onVerifiedPurchase(purchase)
        waitForDestination(main, R.id.profileFragment)
        assertEquals(listOf("t1"), fake.acknowledgedTokens)
        assertEquals(true, navController(main).currentBackStackEntry?.arguments?.getBoolean("openChristmasTab"))
    }
}
