/*
 * Stores the passed isFirstSession value under the first-session key, replacing any earlier value;
 * unlike the tutorial setters, it can also write false.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.editFirstSessionState(isFirstSession: Boolean) = this.set(
    DataSourceRepository.PreferenceKeys.isFirstSessionKey, isFirstSession
)
