/*
 * Deletes cache files whose names contain "cropped" from a WorkManager worker that repeats every
 * seven days. schedule enqueues it under one unique name, and doWork logs any failure to
 * Crashlytics instead of failing.
 */
package com.aldatra.sticker.maker.ai.art.generator.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit

class DeleteCacheFilesWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {
    override fun doWork(): Result {
        // Exceptions from listing or deleting are caught here, and a null listFiles result becomes
        // a no-op through the safe calls.
        runCatching {
            applicationContext.cacheDir?.listFiles()?.forEach {
                // Only top-level entries are checked, and a false result from delete is ignored.
                if (it.name.contains("cropped")) it.delete()
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        // Success is returned even after an exception, so WorkManager waits for the next period
        // instead of retrying.
        return Result.success()
    }

    companion object {
        fun schedule(context: Context) {
            val request = PeriodicWorkRequest.Builder(
                DeleteCacheFilesWorker::class.java, 7, TimeUnit.DAYS
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .setRequiresCharging(false)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setInitialDelay(0, TimeUnit.MILLISECONDS)
                .build()

            // KEEP leaves an already enqueued job in place, so repeated schedule calls do not
            // restart the seven-day cycle.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "deleteCacheFiles",
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
        }
    }
}
