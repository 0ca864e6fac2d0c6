package app.billing

/**
 * The Play products the app sells. The Christmas sticker pack is a one-time, non-consumed in-app
 * product.
 */
object BillingProducts {
    fun inAppProducts(): List<String> = listOf("special_sticker_pack")

    fun subscriptionProducts(): List<String> = emptyList()

    fun autoConsumeProducts(): List<String> = emptyList()
}
