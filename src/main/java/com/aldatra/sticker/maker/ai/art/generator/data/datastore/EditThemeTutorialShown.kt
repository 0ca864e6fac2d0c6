/*
 * Sets the theme tutorial shown flag to true in the given mutable preferences; calling it again
 * leaves the value unchanged.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.editThemeTutorialShown() = this.set(
    DataSourceRepository.PreferenceKeys.themeTutorialShownKey, true
)
