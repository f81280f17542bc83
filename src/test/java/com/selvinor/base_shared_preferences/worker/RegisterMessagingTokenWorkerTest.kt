package com.selvinor.base_shared_preferences.worker

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.account3.AccountApi
import app.core2.AppComponent
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The messaging-token retry as WorkManager runs it: the app's worker factory builds RegisterMessagingTokenWorker,
 * which registers this install's push token with the signed-in account and marks it registered on the device.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterMessagingTokenWorkerTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun registersTheTokenWithTheAccount() {
        val token = server.signInApp("6281200007777")
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val accounts = server.retrofit(token).create(AccountApi::class.java)
        assertEquals(false, runBlocking { accounts.validateMessagingToken().body()!!.success })

        // The retry carries the token that failed to register; the worker registers a freshly fetched one.
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString("FirebaseTokenData", "stale-token").build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = factory.createWorker(app, RegisterMessagingTokenWorker::class.java.name, parameters) as CoroutineWorker
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(true, runBlocking { accounts.validateMessagingToken().body()!!.success })
        val settings = (app.generatedComponent() as AppComponent).dataSource().holder
        assertTrue(runBlocking { settings.getBoolean("FIREBASE_TOKEN") })
    }
}
