/*
 * Describes one debug parameter, with its type and its optional string value.
 */
package com.aldatra.remoteconfig.localdebugconfig.model

data class LocalDebugConfigParam(
    val name: String,
    val valueType: LocalDebugConfigParamType,
    var value: String? = null
) {
    val isSwitcherAvailable: Boolean
        get() = valueType == LocalDebugConfigParamType.BOOLEAN
    /**
     * Only a case-insensitive "true" counts as selected; a null value gives false.
     */
    val isSwitcherSelected: Boolean
        get() = value.toBoolean()
}
