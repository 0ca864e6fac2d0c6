package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes [liveData] for as long as this owner's lifecycle lasts.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(this) { onChanged(it) }
}
