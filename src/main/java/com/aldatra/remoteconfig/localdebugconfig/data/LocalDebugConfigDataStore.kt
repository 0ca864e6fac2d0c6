package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One DataStore for the "local_debug_config" file per process (DataStore allows one active
 * instance per file).
 */
private val Context.localDebugConfigDataStore: DataStore<Preferences> by preferencesDataStore(name = "local_debug_config")

internal fun getDataStore(context: Context): DataStore<Preferences> = context.localDebugConfigDataStore
