package purchase

import com.android.billingclient.api.ProductDetails

/**
 * The price label of a product: the one-time price, or a subscription's first pricing phase.
 */
object PurchaseFormatter {
    fun format(productDetails: ProductDetails): String =
        productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            ?: productDetails.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: ""
}
