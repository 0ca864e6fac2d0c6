/*
 * Reads the theme-tutorial-shown flag from each Preferences snapshot and forwards it downstream,
 * one Boolean per snapshot.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeTutorialShownMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key reads as false, so a store that was never written reports the tutorial as
        // not shown.
        val isShown = value[DataSourceRepository.PreferenceKeys.themeTutorialShownKey] ?: false
        collector.emit(isShown)
    }
}
