package com.aldatra.sticker.maker.ai.art.generator

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.aldatra.billing.BillingV6Repository

/**
 * Throws ClassCastException for any other Application, and fails before onCreate assigns
 * appContainer.
 */
fun Application.getBillingRepository(): BillingV6Repository {
    return (this as StickerArtGenerationApplication).appContainer.billingRepository
}

fun Application.getPurchasesLiveData(): MutableLiveData<List<Purchase>> {
    return (this as StickerArtGenerationApplication).purchasesLiveData
}

fun Application.getSubscriptionsLiveData(): MutableLiveData<List<Purchase>> {
    return (this as StickerArtGenerationApplication).subscriptionsLiveData
}
