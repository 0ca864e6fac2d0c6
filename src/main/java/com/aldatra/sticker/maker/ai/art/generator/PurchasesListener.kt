package com.aldatra.sticker.maker.ai.art.generator

import android.app.Application
import billing.PurchaseState
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.util.Resource

object PurchasesListener {
    suspend fun startChristmasProductListening(application: Application) {
        val billingRepository = application.getBillingRepository()
        billingRepository.observePurchaseState("special_sticker_pack").collect {
            val isPurchased = it
            // Any nonzero first value of purchasesFlow counts as an earlier purchase.
            val wasPurchased = billingRepository.purchasesFlow.first() != 0
            val dataRepository = DataSourceRepository(application)
            val storedPurchased = dataRepository.christmasStickersPurchased.first()
            // After an earlier purchase, the stored flag is republished and the observed state is
            // not saved; otherwise the observed state overwrites the stored flag.
            if (wasPurchased) {
                application.getPurchasesLiveData().value = Resource(storedPurchased)
            } else {
                dataRepository.updateChristmasStickersPurchased(isPurchased)
            }
        }
    }

    suspend fun startNewPurchaseListening(application: Application) {
        application.getBillingRepository().messageChannel.collect(PurchaseStateCollector(application))
    }

    private class PurchaseStateCollector(private val application: Application) :
        FlowCollector<PurchaseState> {
        override suspend fun emit(value: PurchaseState) {
            val liveData = application.getSubscriptionsLiveData()
            // States that arrive with no active observer are dropped, not queued for later.
            if (liveData.hasActiveObservers()) {
                liveData.value = Resource(value)
            }
        }
    }
}
