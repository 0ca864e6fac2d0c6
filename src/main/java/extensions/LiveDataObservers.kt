package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.extensions.LiveDataObserver

/**
 * Observes [liveData] for as long as this owner's lifecycle lasts.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(this, LiveDataObserver(onChanged))
}
