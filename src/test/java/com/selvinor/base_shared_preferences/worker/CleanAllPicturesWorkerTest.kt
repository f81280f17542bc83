package com.selvinor.base_shared_preferences.worker

import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.selvinor.SelvinorApplication
import com.selvinor.main_screen.MainScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/**
 * The picture clean-up job: closing the main screen schedules it with WorkManager (battery not low); the app's
 * worker factory, keyed by worker class name as the application registers it, builds the worker, which deletes
 * the pictures in the cache and nothing else.
 */
@RunWith(RobolectricTestRunner::class)
class CleanAllPicturesWorkerTest {

    @Test
    fun closingTheMainScreenSchedulesTheCleanUpOfCachedPictures() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val photo = File(app.cacheDir, "20261216_051000.jpg").apply { writeText("jpeg") }
        val document = File(app.cacheDir, "receipt.pdf").apply { writeText("pdf") }
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        val name = CleanAllPicturesWorker::class.java.name
        val scheduled = WorkManager.getInstance(app).getWorkInfosByTag(name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertTrue(scheduled.constraints.requiresBatteryNotLow())

        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            scheduled.id, Data.EMPTY, scheduled.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = factory.createWorker(app, name, parameters) as CoroutineWorker
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertFalse(photo.exists())
        assertTrue(document.exists())
    }
}
