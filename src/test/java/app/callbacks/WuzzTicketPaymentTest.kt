/*
 * Each test signs a phone number in on a BackendServer, tops up its DANA wallet, enters a car and
 * scans its ticket to get a uuid, then builds UserWuzzParkingTicketViewModel over Retrofit clients
 * carrying that sign-in token. Paying needs the required data and the selected method set first.
 * payWuzz answers through onFailed or onSuccess and leaves its outcome in showErrorEvent,
 * paymentSummary and isLoadingPayment, which the tests read straight after the call.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ApiHolder
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.history2.PaymentRemoteSource
import app.parking3.PaymentErrorException
import app.parking3.ScannedParkingTicket
import app.payment5.SelectPaymentMethodModel
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import backend.signIn
import backend.topUp
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import parking.UserWuzzParkingTicketRequiredData
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/** The Wuzz member's ticket: load it (loadWuzz), then pay it from the linked wallet (payWuzz); a short wallet is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WuzzTicketPaymentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts its own server
     * with its own accounts and tickets, and stopServer stops it afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun model(token: String): UserWuzzParkingTicketViewModel {
        val context: Context = RuntimeEnvironment.getApplication()
        // Every store gets a file with a random name because DataStore allows one active instance
        // per file in a process; fresh files also keep preferences from leaking between models.
        val store = CompositeTask(ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }), context)
        // The ticket API is created from server.retrofit(token), so every call from both
        // PaymentRemoteSource instances runs as the signed-in member.
        val holder = ApiHolder(2, server.retrofit(token).create(SyncTicketApi::class.java), ApiErrorHandler())
        return UserWuzzParkingTicketViewModel(
            ProfileTracker(
                SignupActions(store, 3), ProfileInfoProvider(store, 0), SignupActions(store, 0), ProfileInfoProvider(store, 1),
                AppStateRepository(store, 0), AppStateRepository(store, 0),
            ),
            PaymentRemoteSource(holder, 0),
            PaymentRemoteSource(holder, 2),
            app.wallet3.WalletRepository(ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }), context),
        )
    }

    /**
     * Named DANA to match the wallet topped up under "DANA" and the method name in requiredData.
     */
    private fun dana() = SelectPaymentMethodModel(
        0, "DANA", "DANA", null, null, null, null, 0.0, null,
        false, true, false, false, false, true, false, false, false,
    )

    /**
     * Only the ticket uuid, "CAR" and "DANA" are filled in. payWuzz reads this through
     * parkingTicketRequiredData, so the tests set it before paying.
     */
    private fun requiredData(uuid: String?) = UserWuzzParkingTicketRequiredData(
        uuid, 1, null, null, null, "CAR", null, "DANA", null, null, null, null, null, null, null, null, null,
        null, null, false, null, null, null, null, null, false, false, false,
    )

    /** Enters a car 150 min ago and scans its ticket into the signed-in account; answers the ticket's uuid. */
    private fun scannedTicket(token: String, plate: String): String = runBlocking {
        // The car enters 150 minutes before now. enter answers null if the server refuses the
        // entry, and the !! then fails the test here.
        val number = server.tickets.enter(1, "CAR", plate, checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!.number
        val api = server.retrofit(token).create(SyncTicketApi::class.java)
        // Scanning links the ticket to the token's account. Any result other than a Success makes
        // the cast throw, which fails the helper before the test's own checks.
        val scanned = app.ticket.service.ParkingTicketInvalidateTask(api, number).scanTicket()
        ((scanned as app.result.Success).value as ScannedParkingTicket).uuid!!
    }

    @Test
    fun loadsTheTicketThenPaysItFromTheWallet() = runBlocking {
        val token = server.signIn("6281200000091")
        server.topUp(token, "DANA", 100_000)
        val uuid = scannedTicket(token, "B 9109 WZ")
        val model = model(token)

        // The loaded ticket is read right after loadWuzz returns inside runBlocking, so the load
        // must be finished by then.
        model.loadWuzz(uuid)
        val loaded = model.wuzzItemExpired.value as ScannedParkingTicket
        assertEquals(uuid, loaded.uuid)
        assertFalse(model.isLoadingPayment.value!!)

        model.parkingTicketRequiredData.value = requiredData(uuid)
        model.selectedPaymentMethod = dana()
        var paid: ScannedParkingTicket? = null
        var failed = false
        model.payWuzz(onFailed = { failed = true }, onSuccess = { paid = it })

        assertFalse(failed)
        assertEquals("PAID", paid!!.status)
        // Paid without a coupon or insurance: their slots stay, empty.
        assertEquals(listOf(uuid, "DANA", null, null, null, null), model.paymentSummary.value)
        assertNull(model.showErrorEvent.value)
        assertFalse(model.isLoadingPayment.value!!)
    }

    @Test
    fun aShortWalletIsRefused() = runBlocking {
        val token = server.signIn("6281200000092")
        // The wallet holds 1 000 here, against the 100 000 that pays the same 150-minute stay in
        // the test above. loadWuzz is skipped because payWuzz works from the required data alone.
        server.topUp(token, "DANA", 1_000)
        val uuid = scannedTicket(token, "B 9209 WZ")
        val model = model(token)
        model.parkingTicketRequiredData.value = requiredData(uuid)
        model.selectedPaymentMethod = dana()
        var failed = false
        // onSuccess throws, so a payment that goes through fails the test.
        model.payWuzz(onFailed = { failed = true }, onSuccess = { throw AssertionError("paid with a short wallet") })

        assertTrue(failed)
        assertTrue(model.showErrorEvent.value is PaymentErrorException)
        assertNull(model.paymentSummary.value)
        assertFalse(model.isLoadingPayment.value!!)
    }
}
