/*
 * Holds the list of debug parameters that is saved as one JSON document.
 */
package com.aldatra.remoteconfig.localdebugconfig.model

data class LocalDebugConfig(val params: List<LocalDebugConfigParam>)
