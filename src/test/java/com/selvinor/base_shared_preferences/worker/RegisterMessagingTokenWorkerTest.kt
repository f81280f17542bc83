package com.selvinor.base_shared_preferences.worker

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.NetworkType
import app.account3.AccountApi
import app.core2.AppComponent
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.runWork
import robolectric.scheduledWork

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
        val scheduled = app.scheduledWork(RegisterMessagingTokenWorker::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertEquals(NetworkType.CONNECTED, scheduled.constraints.requiredNetworkType)

        val token = server.signInApp("6281200007777")
        val accounts = server.retrofit(token).create(AccountApi::class.java)
        assertEquals(false, runBlocking { accounts.validateMessagingToken().body()!!.success })

        // The retry carries the token that failed to register; the worker registers that token.
        val input = Data.Builder().putString("FirebaseTokenData", "stale-token").build()
        val result = app.runWork(scheduled, RegisterMessagingTokenWorker::class.java, input)

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(true, runBlocking { accounts.validateMessagingToken().body()!!.success })
        val settings = component.dataSource().holder
        assertTrue(runBlocking { settings.getBoolean("FIREBASE_TOKEN") })
    }
}
