/*
 * Maps each upstream preference snapshot to the white-border-for-stickers setting, reading nothing
 * until the flow is collected.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WhiteBorderForStickersMapper(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            val areWhiteStickersSelected: Boolean =
                preferences[DataSourceRepository.PreferenceKeys.whiteBorderForStickersKey] ?: false
            // An absent key means no white border, the labelled return only passes on emit's Unit
            // result, and every snapshot emits.
            return@collect collector.emit(areWhiteStickersSelected)
        }
    }
}
