/*
 * Runs DeleteCacheFilesWorker directly and checks that it reports success. It must delete the
 * cache file named croppedtemp_image.png while another cache file stays.
 */
package com.aldatra.sticker.maker.ai.art.generator.worker

import android.app.Application
import org.robolectric.RuntimeEnvironment
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteCacheFilesWorkerTest {
    @Test
    fun deletesCroppedCacheFilesAndKeepsTheOthers() {
        val context = RuntimeEnvironment.getApplication()
        val cropped = File(context.cacheDir, "croppedtemp_image.png").apply { writeText("x") }
        // A file without the cropped name shows the worker does not simply empty the cache
        // directory.
        val other = File(context.cacheDir, "glide_cache.bin").apply { writeText("y") }

        // TestWorkerBuilder yields a worker whose doWork can be called synchronously here.
        val worker = TestWorkerBuilder<DeleteCacheFilesWorker>(context, Executors.newSingleThreadExecutor()).build()

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertFalse(cropped.exists())
        assertTrue(other.exists())
    }
}
