package com.selvinor

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.selvinor.base_shared_preferences.worker.RegisterMessagingTokenWorker
import com.selvinor.base_shared_preferences.worker.ResetQiqoWorker
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The app's start as Android runs it: the manifest's Application sets up its SDKs, creates the notification
 * channels and hands WorkManager a factory that builds the app's workers from its DI component.
 */
@RunWith(RobolectricTestRunner::class)
class SelvinorApplicationTest {

    @Test
    fun startCreatesChannelsAndBuildsWorkersFromTheComponent() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val names = manager.notificationChannels.map { it.name.toString() }.toSet()
        assertEquals(11, names.size)
        assertTrue(names.containsAll(listOf("Parking Ticket", "Wuzz", "On Street", "Wallet")))

        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        assertTrue(factory.createWorker(app, RegisterMessagingTokenWorker::class.java.name, parameters) is RegisterMessagingTokenWorker)
        assertTrue(factory.createWorker(app, ResetQiqoWorker::class.java.name, parameters) is ResetQiqoWorker)
    }
}
