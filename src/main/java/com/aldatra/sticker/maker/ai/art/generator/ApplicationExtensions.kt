/*
 * Reaches the app's billing objects through the Application, each time by casting it to
 * StickerArtGenerationApplication and reading one of its properties.
 */
package com.aldatra.sticker.maker.ai.art.generator

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.Resource
import billingmodel.PurchaseMessage
import com.aldatra.billing.BillingV6Repository

/**
 * Throws ClassCastException for any other Application, and fails before onCreate assigns
 * appContainer.
 */
fun Application.getBillingRepository(): BillingV6Repository {
    return (this as StickerArtGenerationApplication).appContainer.billingRepository
}

/**
 * Casts the same way as getBillingRepository. A Resource posted here hands its value only to the
 * first reader of data.
 */
fun Application.getPurchasesLiveData(): MutableLiveData<Resource<Boolean>> {
    return (this as StickerArtGenerationApplication).purchasesLiveData
}

fun Application.getSubscriptionsLiveData(): MutableLiveData<Resource<PurchaseMessage>> {
    return (this as StickerArtGenerationApplication).subscriptionsLiveData
}
