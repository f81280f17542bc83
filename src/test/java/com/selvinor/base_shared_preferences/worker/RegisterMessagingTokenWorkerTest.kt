package com.selvinor.base_shared_preferences.worker

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.NetworkType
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
import java.util.concurrent.Executors

/**
 * The messaging-token retry: a registration the backend refuses schedules RegisterMessagingTokenWorker (network
 * required); the app's worker factory builds it, and once signed in again it registers this install's push token
 * with the account and marks it registered on the device.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterMessagingTokenWorkerTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRefusedRegistrationSchedulesTheRetryWhichRegistersTheToken() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.generatedComponent() as AppComponent
        server.signInApp("6281200007777")
        // The session is refused (no refresh token either): the registration fails and its retry is scheduled.
        runBlocking { component.dataSource().saveAuthorization("revoked-token") }
        assertTrue(runBlocking { AppComponent.provideUserRepository(component).registerToken() })
        val scheduled = WorkManager.getInstance(app)
            .getWorkInfosByTag(RegisterMessagingTokenWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertEquals(NetworkType.CONNECTED, scheduled.constraints.requiredNetworkType)

        val token = server.signInApp("6281200007777")
        val accounts = server.retrofit(token).create(AccountApi::class.java)
        assertEquals(false, runBlocking { accounts.validateMessagingToken().body()!!.success })

        // The retry carries the token that failed to register; the worker registers a freshly fetched one.
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            scheduled.id, Data.Builder().putString("FirebaseTokenData", "stale-token").build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = factory.createWorker(app, RegisterMessagingTokenWorker::class.java.name, parameters) as CoroutineWorker
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(true, runBlocking { accounts.validateMessagingToken().body()!!.success })
        val settings = component.dataSource().holder
        assertTrue(runBlocking { settings.getBoolean("FIREBASE_TOKEN") })
    }
}
