package app.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener

/**
 * Listens to the ad SDK's impression data while its owner (the process) exists and hands every
 * impression to onImpression.
 */
class AdImpressionObserver(
    private val onImpression: (ImpressionData) -> Unit
) : DefaultLifecycleObserver, ImpressionDataListener {

    override fun onCreate(owner: LifecycleOwner) {
        IronSource.addImpressionDataListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IronSource.removeImpressionDataListener(this)
    }

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        onImpression(impressionData)
    }
}
