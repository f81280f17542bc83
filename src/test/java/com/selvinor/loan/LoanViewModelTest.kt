/*
 * Builds LoanViewModel by hand over a CompositeTask that reads a fresh preferences DataStore,
 * under the plain Application rather than the app's. Each test optionally stores a phone number,
 * runs loadCouponList and waits for its Job before reading liveEvent.
 */
package com.selvinor.loan

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import config.ConfigStore
import coupon.CouponItemListener
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The loan check of the loan screen: the page opens for the stored phone number only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanViewModelTest {

    /**
     * The file name is random, so each test instance starts with an empty store and no value
     * written by another test.
     */
    private val repository: CompositeTask = run {
        val context: Context = RuntimeEnvironment.getApplication()
        val dataStore = PreferenceDataStoreFactory.create {
            File(context.filesDir, "${UUID.randomUUID()}.preferences_pb")
        }
        CompositeTask(ConfigStore(dataStore), context)
    }

    /**
     * Both tests build the model the same way, so they differ only in what the repository holds.
     */
    private fun viewModel() = LoanViewModel(
        CouponItemListener(ProfileInfoProvider(repository, 0), 15),
        ProfileTracker(
            SignupActions(repository, 3), ProfileInfoProvider(repository, 0),
            SignupActions(repository, 0), ProfileInfoProvider(repository, 1),
            AppStateRepository(repository, 0), AppStateRepository(repository, 0),
        ),
    )

    /**
     * This busy-waits, idling the main looper every 5 ms until the job completes. It has no
     * timeout, so a job that never completes hangs the test.
     */
    private fun Job.await() {
        while (!isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aSignedInUserGetsTheLoanPageForTheirPhone() {
        // The number is stored before the model exists, so the load reads it.
        runBlocking { repository.holder.putString("PHONENUMBER", "08123456789") }
        val model = viewModel()
        model.loadCouponList().await()
        // The event carries the number exactly as it was stored.
        assertEquals(LoanViewModelEvent.Loaded("08123456789"), model.liveEvent.value)
    }

    @Test
    fun withoutAPhoneNumberNothingIsPosted() {
        val model = viewModel()
        model.loadCouponList().await()
        // The job still completes here, but nothing is posted.
        assertNull(model.liveEvent.value)
    }
}
