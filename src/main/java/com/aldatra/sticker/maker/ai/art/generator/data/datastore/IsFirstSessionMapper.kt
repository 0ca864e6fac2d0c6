/*
 * Maps each upstream preference snapshot to the first-session flag, which is read only when the
 * flow is collected.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsFirstSessionMapper(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            // A missing value means the app has not been opened before
            val isFirstSession: Boolean =
                preferences[DataSourceRepository.PreferenceKeys.isFirstSessionKey] ?: true
            // Returning emit's Unit result from the lambda changes nothing, and each snapshot
            // emits, even an unchanged flag.
            return@collect collector.emit(isFirstSession)
        }
    }
}
