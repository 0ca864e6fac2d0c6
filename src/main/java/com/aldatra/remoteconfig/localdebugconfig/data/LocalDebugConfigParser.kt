/*
 * Turns the bundled defaults JSON into a LocalDebugConfig. The top-level "parameters" entries come
 * first, followed by each group's "parameters" in JSON order, all in one flat list. Each param
 * gets only its name and type.
 */
package com.aldatra.remoteconfig.localdebugconfig.data

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object LocalDebugConfigParser {

    private const val TAG_PARAMS = "parameters"
    private const val TAG_PARAM_GROUPS = "parameterGroups"
    private const val TAG_VALUE_TYPE = "valueType"

    private fun extractParams(fromParams: JsonObject): List<LocalDebugConfigParam> {
        // Each valueType must exactly match an enum constant name. Otherwise valueOf throws, and a
        // missing valueType fails on asString. The caller catches either failure.
        return fromParams.entrySet().map { param ->
            LocalDebugConfigParam(
                param.key,
                LocalDebugConfigParamType.valueOf(param.value.asJsonObject[TAG_VALUE_TYPE].asString)
            )
        }
    }

    internal fun parseLocalConfig(jsonString: String): LocalDebugConfig {
        val root = JsonParser.parseString(jsonString).asJsonObject

        val params = mutableListOf<LocalDebugConfigParam>()

        root.getAsJsonObject(TAG_PARAMS)?.let {
            params += extractParams(it)
        }

        // Group keys are ignored, so a name listed in two groups yields two entries.
        root.getAsJsonObject(TAG_PARAM_GROUPS)?.entrySet()?.forEach { group ->
            group.value.asJsonObject.getAsJsonObject(TAG_PARAMS)?.let {
                params += extractParams(it)
            }
        }

        return LocalDebugConfig(params)
    }
}
