/*
 * Backs the premium sticker pack screen: it exposes the pack's title, its pair of icons, price
 * text from the billing repository and the pack's source list, and it turns user actions into
 * billing calls and one-shot close or purchase signals. The pack's category serves as the product
 * key both when observing product details and when launching the billing flow. Instances are built
 * by Dagger assisted injection, with the pack passed in at runtime through provideFactory and the
 * other dependencies taken from the graph.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.ActionEvent
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import app.logging.Logger
import app.util.Resource
import app.viewmodel.base.BaseViewModel
import com.aldatra.billing.BillingV6Repository
import com.aldatra.sticker.maker.ai.art.generator.getBillingRepository
import com.aldatra.sticker.maker.ai.art.generator.getSubscriptionsLiveData
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.manager.PremiumStickerPackManager
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import purchase.PurchaseFormatter
import billingmodel.PurchaseMessage

class PremiumPackViewModel @AssistedInject constructor(
    application: Application,
    private val stickerPackManager: PremiumStickerPackManager,
    @Assisted private val stickerPack: PremiumStickerPack
) : BaseViewModel(application) {

    private val billingRepository: BillingV6Repository = application.getBillingRepository()

    val preferences = application.getSubscriptionsLiveData()

    val titleText = MutableLiveData(application.getString(stickerPack.headerRes))

    private val firstImageRes = MutableLiveData(stickerPack.iconRes1)
    private val secondImageRes = MutableLiveData(stickerPack.iconRes2)

    /**
     * combine emits only once both icon flows have a value; both start out set, so the pair is
     * available at once and a change to either icon sends a new pair.
     */
    val imagesDrawable = firstImageRes.asFlow()
        .combine(secondImageRes.asFlow()) { first, second ->
            first to second
        }.asLiveData()

    val imageList = MutableLiveData<List<Any>>()

    val loading = MutableLiveData(false)

    /**
     * The flow is collected only while this LiveData has an active observer, so price text and the
     * loading flag update only while the screen observes specialText.
     */
    val specialText = billingRepository.observeSkuDetails(stickerPack.category).map {
        // Set once product details for the pack have arrived
        loading.value = true
        PurchaseFormatter.format(it)
    }.asLiveData()

    val closeEvent = MutableLiveData<Resource<Unit>>()

    val purchaseEvent = MutableLiveData<Resource<Unit>>()

    override fun getScreenEvent() = ScreenEvent.PremiumStickerPackScreen

    /**
     * Logs the monitoring event before the purchase UI opens, so the attempt is counted even if
     * the flow fails or is cancelled.
     */
    fun startPurchase(activity: Activity) {
        logEvent(MonitoringEvent.PremiumStickerPackBuy(stickerPack.category))
        billingRepository.launchBillingFlow(activity, stickerPack.category)
    }

    fun requestClose() {
        closeEvent.value = Resource(Unit)
    }

    /**
     * Assigning .value requires the main thread; the analytics event is logged before observers of
     * purchaseEvent are notified.
     */
    fun handleSuccessPurchase(purchaseResult: PurchaseMessage) {
        Logger.debug("onHandleSuccessPurchase: ${purchaseResult.purchase}")
        logEvent(ActionEvent.BoughtEvent(purchaseResult.purchase))
        purchaseEvent.value = Resource(Unit)
    }

    /**
     * Runs in viewModelScope, so loading stops when the ViewModel is cleared; on failure imageList
     * keeps its previous value and only Crashlytics records the error.
     */
    fun reloadData() {
        viewModelScope.launch {
            stickerPackManager.getPremiumStickerPackSources(stickerPack).apply {
                if (isSuccess) {
                    imageList.value = getOrNull()
                }
                onFailure {
                    it.let {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            }
        }
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            stickerPack: PremiumStickerPack
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored and the result is cast without a check, so this factory
                 * must only be used to request PremiumPackViewModel.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(stickerPack) as T
                }
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(stickerPack: PremiumStickerPack): PremiumPackViewModel
    }
}
