package com.selvinor.base_shared_preferences.worker

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core2.CleanPicturesWorkerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import workers.WorkerFactory
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Provider

/**
 * The picture clean-up job as WorkManager runs it: the app's worker factory, keyed by worker class name as the
 * application registers it, builds the worker, which deletes the pictures in the cache and nothing else.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CleanAllPicturesWorkerTest {

    @Test
    fun deletesCachedPicturesAndKeepsOtherFiles() {
        val context: Context = RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "20261216_051000.jpg").apply { writeText("jpeg") }
        val document = File(context.cacheDir, "receipt.pdf").apply { writeText("pdf") }
        val name = CleanAllPicturesWorker::class.java.name
        val factory = WorkerFactory(mapOf(name to Provider<Any?> { CleanPicturesWorkerFactory() }))

        val worker = factory.createWorker(context, name, parameters(factory)) as CoroutineWorker
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertFalse(photo.exists())
        assertTrue(document.exists())
    }

    private fun parameters(factory: WorkerFactory): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
    }
}
