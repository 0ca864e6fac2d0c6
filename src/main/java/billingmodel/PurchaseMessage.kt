package billingmodel

/**
 * A finished purchase: the product bought and the response code it ended with.
 */
data class PurchaseMessage(val purchase: String, val responseCode: Int)
