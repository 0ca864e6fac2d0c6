/*
 * Maps each upstream preference snapshot to whether Christmas stickers are recorded as purchased,
 * reading nothing until the flow is collected.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChristmasStickersPurchasedMapper(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            val areChristmasStickersPurchased: Boolean =
                preferences[DataSourceRepository.PreferenceKeys.christmasStickersPurchasedKey] ?: false
            // An absent key means not purchased, and every snapshot emits, even with an unchanged
            // flag.
            collector.emit(areChristmasStickersPurchased)
        }
    }
}
