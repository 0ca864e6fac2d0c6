package com.aldatra.remoteconfig.localdebugconfig.util

import com.google.gson.JsonParseException
import com.google.gson.JsonParser

object LocalDebugConfigUtils {
    fun isValidJson(json: String): Boolean {
        return try {
            JsonParser.parseString(json)
            true
        } catch (e: JsonParseException) {
            false
        }
    }

    fun isValidNumber(enteredNumber: String): Boolean {
        return try {
            // Empty, decimal or out-of-range input makes toLong throw, so it returns false.
            enteredNumber.toLong()
            true
        } catch (e: Throwable) {
            false
        }
    }
}
