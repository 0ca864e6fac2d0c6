package com.aldatra.remoteconfig.localdebugconfig.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.IOException

object LocalDebugConfigUtils {
    fun isValidJson(json: String): Boolean {
        return try {
            // The adapter reads strictly (JsonParser is lenient), so a bare word is not JSON.
            Gson().getAdapter(JsonElement::class.java).fromJson(json)
            true
        } catch (e: IOException) {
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
