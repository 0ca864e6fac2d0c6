/*
 * Turns a Preferences flow into a Boolean flow: each collect subscribes to upstream and hands
 * every snapshot to FacesTutorialShownMapCollector, which converts it.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacesTutorialShownMap(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FacesTutorialShownMapCollector(collector))
    }
}
