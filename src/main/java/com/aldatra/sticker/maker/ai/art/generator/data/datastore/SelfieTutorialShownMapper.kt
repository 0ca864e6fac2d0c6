/*
 * Maps each upstream preference snapshot to whether the selfie tutorial is recorded as shown,
 * reading nothing until the flow is collected.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelfieTutorialShownMapper(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            val selfieTutorialShown: Boolean =
                preferences[DataSourceRepository.PreferenceKeys.selfieTutorialShownKey] ?: false
            // An absent key means not shown, and every snapshot emits, even an unchanged flag.
            collector.emit(selfieTutorialShown)
        }
    }
}
