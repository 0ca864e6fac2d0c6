/*
 * Gives a single DataStore of preferences, named "privacy", to any Context.
 */
package app.privacy

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the store once per process, so every caller shares one instance.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "privacy")

fun getPrivacyDataStore(context: Context): DataStore<Preferences> {
    return context.dataStore
}
