package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's preferences file (white border, event counters, tutorial and session flags). The
 * delegate keeps one DataStore per process, as DataStore allows only one active instance per file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
