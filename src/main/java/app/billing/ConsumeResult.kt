package app.billing

import com.android.billingclient.api.BillingResult

// ============================================
// RESULT DATA CLASSES
// ============================================

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?
)
