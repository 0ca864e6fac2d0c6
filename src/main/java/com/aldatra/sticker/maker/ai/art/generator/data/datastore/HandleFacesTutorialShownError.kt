/*
 * Hands a failure from the faces-tutorial preferences flow, along with the collector receiving
 * that flow, to DataStoreErrorHandler.handle, so the handler can decide what the collector gets
 * next.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import extensions.DataStoreErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Preferences>.handleFacesTutorialShownError(cause: Throwable) =
    DataStoreErrorHandler.handle(this, cause)
