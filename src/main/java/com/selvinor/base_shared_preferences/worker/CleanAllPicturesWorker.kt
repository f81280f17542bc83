/*
 * Runs CleanupPicturesBlock, given this worker, on the IO dispatcher as a WorkManager coroutine
 * job, and reports success after that block returns.
 */
package com.selvinor.base_shared_preferences.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.CleanupPicturesBlock

class CleanAllPicturesWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val context: Context = appContext

    override suspend fun doWork(): Result {
        // withContext suspends until the block finishes, so success is never reported while the
        // cleanup is still running.
        withContext(Dispatchers.IO, CleanupPicturesBlock(this))
        return Result.success()
    }
}
