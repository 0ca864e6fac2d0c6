/*
 * Persists a single personalized-ads flag in a preferences DataStore. It exposes the flag as a
 * flow and changes it through a suspending edit, with one shared instance per process.
 */
package com.aldatra.privacy

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.privacy.getPrivacyDataStore
import extensions.handleReadError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class PrivacyRepository private constructor(context: Context) {

  private val dataStore = getPrivacyDataStore(context)

  /**
   * A flag that was never written reads as false.
   */
  val isPersonalizedAdsAvailable = dataStore.data
    .catch { exception -> handleReadError(exception) }
    .map { preferences ->
      preferences[PersonalizationKeys.key] ?: false
    }

  suspend fun changePersonalizedAdsAvailable(personalizedAdsAvailable: Boolean) {
    dataStore.edit { preferences ->
      preferences[PersonalizationKeys.key] = personalizedAdsAvailable
    }
  }

  private object PersonalizationKeys {
    val key = booleanPreferencesKey("personalization_availability_flag")
  }

  companion object {
    @Volatile
    private var instance: PrivacyRepository? = null

    fun getInstance(context: Context): PrivacyRepository {
      // The volatile field plus the second check inside the lock mean concurrent first calls build
      // only one instance. Later calls ignore the context they pass.
      return instance ?: synchronized(this) {
        instance ?: PrivacyRepository(context).also { instance = it }
      }
    }
  }

}
