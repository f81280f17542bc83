package com.selvinor.base_shared_preferences.worker

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core2.AppComponent
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The Qiqo reset after a payment as WorkManager runs it: the app's worker factory (its DI component) builds
 * ResetQiqoWorker, which clears the stored coupon and turns point use off.
 */
@RunWith(RobolectricTestRunner::class)
class ResetQiqoWorkerTest {

    @Test
    fun clearsCouponAndPointUse() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val wallet = (app.generatedComponent() as AppComponent).createBackupStore()
        runBlocking {
            wallet.saveCoupon("Qiqo 10%", "QIQO10", "https://coupon/qiqo10")
            wallet.preferencesDataStoreManager.putBoolean("POINTS_USE", true)
        }
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )

        val worker = factory.createWorker(app, ResetQiqoWorker::class.java.name, parameters) as CoroutineWorker
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val coupon = runBlocking { wallet.getCoupon() }
        assertEquals("", coupon.couponCode)
        assertEquals("", coupon.title)
        assertFalse(runBlocking { wallet.preferencesDataStoreManager.getBoolean("POINTS_USE", true) })
    }
}
