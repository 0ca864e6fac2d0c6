/*
 * Pairs a billing status with the non-null list of returned purchases.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)
