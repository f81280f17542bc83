/*
 * Builds PendingQuickBookPaymentViewModel by hand from two QuickBookUseCase instances, a
 * SyncClient and a ProfileTracker. These share one QuickBookApi client and one CompositeTask
 * store. The test then cancels a booking created on a local BackendServer. Setting resultLiveData
 * directly gives cancelPendingQuickBook a booking to act on without any screen. After the first
 * cancel the test reads the view model's events and the booking's receipt status; after the
 * second, closeEvent is expected to be set.
 */
package elnelix.ui

import backend.signIn
import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ApiHolder as QuickBookHolder
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.parking4.SyncClient
import app.payment.ParkingDisplayInfo
import app.quickbook.QuickBookApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.bookSlot
import backend.retrofit
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel
import config.ConfigStore
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.runBlocking
import network.ApiHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ticket.QuickBookUseCase

/**
 * Cancelling the pending (unpaid) payment of a quick booking through the pending-payment view model, against
 * the backend stand-in: the booking is dropped, and a second cancel reports the backend's refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelPendingQuickBookTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Each test instance gets a preferences file with a random name, so no stored values carry
     * over from another run.
     */
    private val store: CompositeTask = run {
        val context: Context = RuntimeEnvironment.getApplication()
        CompositeTask(ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }), context)
    }

    @Test
    fun cancelsThePendingBooking() = runBlocking {
        val phone = "6281234567894"
        val token = server.signIn(phone)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val start = Instant.now().plus(2, ChronoUnit.DAYS)
        val end = start.plus(1, ChronoUnit.HOURS)
        // Slot 5, two days ahead and one hour long; the response carries the booking uuid under
        // quickbook and a separate uuid that is used below as the activity uuid.
        val created = api.bookSlot(5, start, end = end)
        val bookingUuid = created.quickbook!!.uuid!!
        val holder = QuickBookHolder(0, api, null)
        val viewModel = PendingQuickBookPaymentViewModel(
            QuickBookUseCase(5, holder), QuickBookUseCase(1, holder), SyncClient(0, ApiHolder(api, ApiErrorHandler())),
            ProfileTracker(
                SignupActions(store, 3), ProfileInfoProvider(store, 0), SignupActions(store, 0),
                ProfileInfoProvider(store, 1), AppStateRepository(store, 0), AppStateRepository(store, 0),
            ),
        )
        // Only the first two values come from the backend's response; the rest are fixed values of
        // this test, including the ParkingDisplayInfo amounts.
        viewModel.resultLiveData.value = PendingQuickBookPaymentRequiredData(
            bookingUuid, created.uuid, "CREATE", 1, "Location", 5, "5", "B 1234 XYZ", "CAR", start.toString(),
            end.toString(), null, null, null, null, ParkingDisplayInfo(5000, 5000, 500, 0, 0, 0, 0, 5500, 0),
            null, false, false, false, false, null,
        )

        // A successful cancel is expected to post a snackbar, set showDialogEvent to false and
        // leave closeEvent unset.
        viewModel.cancelPendingQuickBook()
        assertNotNull(viewModel.snackbarEvent.value)
        assertEquals(false, viewModel.showDialogEvent.value)
        assertNull(viewModel.closeEvent.value)
        // getReceipt checks the cancellation at the backend itself, not only through the view
        // model's events.
        assertEquals("CANCELLED", api.getReceipt(bookingUuid).body()!!.quickbookStatus)

        // The activity is no longer pending, so the backend refuses a second cancel.
        viewModel.cancelPendingQuickBook()
        // A refused cancel sets closeEvent, and showDialogEvent again ends false.
        assertNotNull(viewModel.closeEvent.value)
        assertEquals(false, viewModel.showDialogEvent.value)
    }
}
