/*
 * Sets the Christmas-stickers-purchased preference key to the Boolean given at construction,
 * overwriting any earlier value, when run on MutablePreferences.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

class ChristmasStickersPurchasedUpdate(
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[DataSourceRepository.PreferenceKeys.christmasStickersPurchasedKey] = value
    }
}
