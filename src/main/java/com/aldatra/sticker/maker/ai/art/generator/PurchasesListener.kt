package com.aldatra.sticker.maker.ai.art.generator

import android.app.Application
import billingmodel.PurchaseMessage
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.util.Resource

object PurchasesListener {
    suspend fun startChristmasProductListening(application: Application) {
        val billingRepository = application.getBillingRepository()
        billingRepository.observePurchaseState("special_sticker_pack").collect {
            val isPurchased = it
            // purchasesFlow holds the response code of the latest purchases query: anything but OK
            // (0), as when billing is unavailable, keeps the stored flag.
            val wasPurchased = billingRepository.getPurchasesFlow().first() != 0
            val dataRepository = DataSourceRepository(application)
            val storedPurchased = dataRepository.isChristmasStickersPurchased.first()
            // Without an answer from billing, the stored flag is republished and the observed state
            // is not saved; otherwise the observed state overwrites the stored flag.
            if (wasPurchased) {
                application.getPurchasesLiveData().value = Resource(storedPurchased)
            } else {
                dataRepository.updateChristmasStickersPurchased(isPurchased)
            }
        }
    }

    suspend fun startNewPurchaseListening(application: Application) {
        application.getBillingRepository().getMessageChannel().collect(PurchaseStateCollector(application))
    }

    private class PurchaseStateCollector(private val application: Application) :
        FlowCollector<PurchaseMessage> {
        override suspend fun emit(value: PurchaseMessage) {
            val liveData = application.getSubscriptionsLiveData()
            // States that arrive with no active observer are dropped, not queued for later.
            if (liveData.hasActiveObservers()) {
                liveData.value = Resource(value)
            }
        }
    }
}
