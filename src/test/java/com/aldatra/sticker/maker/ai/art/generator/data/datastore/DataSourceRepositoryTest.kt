/*
 * Checks DataSourceRepository's stored settings in three steps. It reads the defaults on a fresh
 * install, then writes every flag and counter. A second instance on the same context reads the
 * written values back. Finally, writes made through that second instance show up through the
 * first, so both read one shared store rather than each holding its own copy.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.datastore

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSourceRepositoryTest {
    @Test
    fun freshInstallDefaultsThenStoredSettingsFlagsAndCounters() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = DataSourceRepository(context)

        // These are the defaults before anything is written: first session true, border off,
        // counter 0, purchase false.
        assertTrue(repository.isFirstSessionFlow.first())
        assertFalse(repository.whiteBorderForStickersFlow.first())
        assertEquals(0, repository.createStickerEventCounterFlow.first())
        assertFalse(repository.isChristmasStickersPurchased.first())

        repository.setFirstSessionState(false)
        repository.changeWhiteBorderForStickers(true)
        repository.incrementCreateStickerEventCounter()
        // Increments add to the stored value: 1 from the default call plus 2 here gives the 3
        // checked below.
        repository.incrementCreateStickerEventCounter(2)
        repository.incrementCreateStickerPackEventCounter()
        repository.incrementAddStickerPackEventCounter()
        repository.setFacesTutorialShown()
        repository.setSelfieTutorialShown()
        repository.updateChristmasStickersPurchased(true)

        // A new repository on the same store (as each injection makes) reads what was written.
        val reopened = DataSourceRepository(context)
        assertFalse(reopened.isFirstSessionFlow.first())
        assertTrue(reopened.whiteBorderForStickersFlow.first())
        assertEquals(3, reopened.createStickerEventCounterFlow.first())
        assertEquals(1, reopened.createStickerPackEventCounterFlow.first())
        assertEquals(1, reopened.addStickerPackEventCounterFlow.first())
        assertTrue(reopened.isFacesTutorialShownFlow.first())
        assertTrue(reopened.isSelfieTutorialShownFlow.first())
        // The objects and theme tutorials were never set, so they keep their false default, which
        // shows that each tutorial flag is stored separately.
        assertFalse(reopened.isObjectsTutorialShownFlow.first())
        assertFalse(reopened.isThemeTutorialShownFlow.first())
        assertTrue(reopened.isChristmasStickersPurchased.first())

        reopened.changeWhiteBorderForStickers(false)
        reopened.updateChristmasStickersPurchased(false)
        // Both writes were made through the second instance but are read through the first, so
        // neither instance keeps a stale copy of its own.
        assertFalse(repository.whiteBorderForStickersFlow.first())
        assertFalse(repository.isChristmasStickersPurchased.first())
    }
}
