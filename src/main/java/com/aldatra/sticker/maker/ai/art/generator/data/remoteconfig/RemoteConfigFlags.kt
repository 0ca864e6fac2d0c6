/*
 * Reads feature flags and tuning numbers from Firebase Remote Config through one generic helper,
 * where a value stored by the local debug config manager takes precedence. Every property re-reads
 * its key on each access, so callers always see the latest fetched or overridden value. Numeric
 * settings are read as Long and narrowed to Int. The cross-promo games setting is a JSON string
 * array, parsed with Gson and matched to known game entries; a failure is reported to Crashlytics
 * and yields an empty list.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig

import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.lanvitec.LanviTecGameProvider

object RemoteConfigFlags {

    private val featureFlagManager: FeatureFlagManager = FeatureFlagManager.getInstance()

    // Reads a remote config value as Boolean or Long when T is one of those, otherwise as String.
    // A value saved on the local debug config screen wins.
    private inline fun <reified T> getFeatureFlag(key: String): T {
        featureFlagManager.localDebugConfigManager.overriddenValue<T>(key)?.let { return it }
        // Only Boolean and Long get typed reads, which is why the Int properties below request
        // Long and convert it.
        return when (T::class) {
            Boolean::class -> Firebase.remoteConfig.getBoolean(key)
            Long::class -> Firebase.remoteConfig.getLong(key)
            else -> Firebase.remoteConfig.getString(key)
        } as T
    }

    /**
     * Both conditions must hold: with the redesign flag true but all four detection flags false,
     * this returns false.
     */
    val isRedesignEnabled: Boolean
        get() = getFeatureFlag<Boolean>("is_redesign_enabled") && isAnyDetectionAvailable

    val isSelfieDetectionAvailable: Boolean
        get() = getFeatureFlag<Boolean>("is_selfie_detection_available")

    val isSubjectSegmentationAvailable: Boolean
        get() = getFeatureFlag<Boolean>("is_subject_segmentation_available")

    val isFaceDetectionAvailable: Boolean
        get() = getFeatureFlag<Boolean>("is_face_detection_available")

    val isObjectsDetectionAvailable: Boolean
        get() = getFeatureFlag<Boolean>("is_objects_detection_available")

    /**
     * Evaluation stops at the first true flag, so later keys are not read in that case.
     */
    val isAnyDetectionAvailable: Boolean
        get() =
            isFaceDetectionAvailable ||
                    isSubjectSegmentationAvailable ||
                    isObjectsDetectionAvailable ||
                    isSelfieDetectionAvailable

    /**
     * toInt keeps the low 32 bits, so a Long outside the Int range wraps instead of clamping.
     */
    val lanviTecHomeListBannerFrequency: Int
        get() = getFeatureFlag<Long>("cross_promo_home_list_banner_frequency")
            .toInt()

    val isAnimatedStickerPacksEnabled: Boolean
        get() = getFeatureFlag<Boolean>("is_animated_sticker_packs_enabled")

    val interstitialEveryStickerCreatedFrequency: Int
        get() = getFeatureFlag<Long>("interstitial_every_sticker_created_frequency_number")
            .toInt()

    val interstitialEveryStickerPackAddedFrequency: Int
        get() = getFeatureFlag<Long>("interstitial_every_sticker_pack_added_frequency_number")
            .toInt()

    val isFilesPickerEnabled: Boolean
        get() = getFeatureFlag<Boolean>("is_files_picker_enabled")

    /**
     * A concrete subclass keeps the ArrayList<String> type argument available at runtime despite
     * erasure, so Gson knows the element type.
     */
    private class StringListTypeToken : TypeToken<ArrayList<String>>()

    val lanviTecGames: List<LanviTecGameType>
        get() {
            val propertyAsString = getFeatureFlag<String>("cross_promo_games")

            val type = StringListTypeToken().type
            return try {
                val gson = Gson()

                // Parse as List of Strings
                val gameNames: List<String> = gson.fromJson(propertyAsString, type)

                // Map Strings to Enum by id (the constant name in lower case); unknown names are
                // dropped
                gameNames.mapNotNull { name ->
                    LanviTecGameProvider.allGames().find { it.id == name.lowercase() }
                }
            } catch (e: Exception) {
                // Any exception from parsing or matching, such as malformed JSON, is reported here
                // and leaves the carousel with no games.
                FirebaseCrashlytics.getInstance().recordException(e)
                emptyList()
            }
        }

    val interstitialPacingSeconds: Int
        get() = getFeatureFlag<Long>("ads_global_interstitial_pacing_seconds")
            .toInt()

    val interstitialAfterRewardedSeconds: Int
        get() = getFeatureFlag<Long>("ads_global_interstitial_after_rewarded_seconds")
            .toInt()

    /**
     * Read fresh from the config on every access, like the other flags, so it is never cached
     * here.
     */
    val isUserFromEurope: Boolean
        get() = getFeatureFlag<Boolean>("is_user_from_europe")
}
