/*
 * Wraps a billing data source and forwards its launch and observation calls. On construction it
 * starts one coroutine in the given scope that turns each billing flow result into purchase
 * messages. A message carrying the result's response code is emitted for a product id only when
 * that id appears in the consumable or non-consumable product lists.
 */
package com.aldatra.billing

import android.app.Activity
import android.util.Log
import billingmodel.PurchaseMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BillingV6Repository(
  private val billingDataSource: BillingDataSource,
  private val defaultScope: CoroutineScope) {

  private val messages = MutableSharedFlow<PurchaseMessage>()

  /**
   * No replay is configured, so messages emitted while nobody is collecting are dropped.
   */
  private val messageChannel = MutableSharedFlow<PurchaseMessage>()

  init {
    postMessagesFromBillingFlow()
  }

  private fun postMessagesFromBillingFlow() {
    defaultScope.launch {
      try {
        billingDataSource.billingFlow
          .collect {
            for (sku in it.productIds) {
              // Null product lists count as empty, so an unknown id is skipped without a message.
              val consume = billingDataSource.consumableProducts?.map { sub -> sub.productId } ?: emptyList()
              val nonConsume = billingDataSource.nonConsumableProducts?.map { sub -> sub.productId } ?: emptyList()
              // Consumables are checked first, so an id in both lists gets a message but no
              // purchase refresh.
              if (sku in consume) {
                messageChannel.emit(PurchaseMessage(sku, it.responseCode))
              } else if (sku in nonConsume) {
                messageChannel.emit(PurchaseMessage(sku, it.responseCode))
                // Non-consumable purchases persist, so purchases are reloaded after each message.
                billingDataSource.refreshPurchases()
              }
            }
          }
      } catch (th: Throwable) {
        // Collection ended or failed; fall through to the exit logs.
      }
      // Reached whether the billing flow completed or threw.
      Log.d(TAG, "Collection complete")
      Log.d(TAG, "Collection Coroutine Scope Exited")

    }
  }

  fun launchBillingFlow(activity: Activity, productId: String) {
    billingDataSource.launchBillingFlow(activity, productId)
  }

  fun getPurchasesFlow() = billingDataSource.purchasesFlow

  /**
   * Hands out the mutable flow itself, so callers can emit into it as well as collect.
   */
  fun getMessageChannel(): MutableSharedFlow<PurchaseMessage> {
    return messageChannel
  }

  fun observeSkuDetails(productId: String) = billingDataSource.skuDetailsFlow(productId)

  fun observePurchaseState(productId: String) = billingDataSource.purchaseStateFlow(productId)

  companion object {
    private val TAG = BillingV6Repository::class.java.simpleName

    fun getTag(): String = TAG
  }

}
