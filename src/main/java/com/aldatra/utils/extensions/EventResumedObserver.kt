package com.aldatra.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.Resource

class EventResumedObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: (Resource) -> Unit
) : Observer<Resource> {
    private var job: Job? = null

    override fun onChanged(t: Resource) {
        handleEvent(t)
    }

    fun handleEvent(t: Resource) {
        // Cancelling the pending delivery means values arriving while not resumed collapse to the
        // latest one.
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            // Waits until RESUMED.
            lifecycleOwner.lifecycle.withResumed {
                observer(t)
            }
        }
    }

}
