/*
 * Passes each Resource to the callback once the owner is resumed; a newer value cancels any
 * delivery still waiting, so only the latest arrives.
 */
package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.Resource

class EventResumedObserver<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: (Resource<T>) -> Unit
) : Observer<Resource<T>> {
    private var job: Job? = null

    override fun onChanged(t: Resource<T>) {
        handleEvent(t)
    }

    fun handleEvent(t: Resource<T>) {
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            // withResumed suspends until RESUMED, and lifecycleScope cancels the wait if the owner
            // is destroyed first.
            lifecycleOwner.lifecycle.withResumed {
                observer(t)
            }
        }
    }

}
