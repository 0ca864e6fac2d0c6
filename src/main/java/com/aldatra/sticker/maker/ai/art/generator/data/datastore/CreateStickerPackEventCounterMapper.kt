/*
 * Maps each upstream preference snapshot to the stored create-sticker-pack event count, reading
 * nothing until the flow is collected.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreateStickerPackEventCounterMapper(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { preferences ->
            val count: Int =
                preferences[DataSourceRepository.PreferenceKeys.createStickerPackEventCounterKey] ?: 0
            // A missing counter reads as 0, and each snapshot re-emits it, changed or not.
            collector.emit(count)
        }
    }
}
