/*
 * Maps each upstream preference snapshot to the stored add-sticker-pack event count, reading
 * nothing until the flow is collected.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddStickerPackEventCounterMapper(
    private val upstream: Flow<Preferences>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { preferences ->
            val count: Int =
                preferences[DataSourceRepository.PreferenceKeys.addStickerPackEventCounterKey] ?: 0
            // An absent key yields 0, and every snapshot emits, even when the count is unchanged.
            collector.emit(count)
        }
    }
}
