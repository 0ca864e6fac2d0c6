/*
 * Outcome of one remote config load; Failed may carry a null exception.
 */
package com.aldatra.remoteconfig

sealed class ConfigState {
    object Success : ConfigState()
    class Failed(val exception: Exception?) : ConfigState()
}
