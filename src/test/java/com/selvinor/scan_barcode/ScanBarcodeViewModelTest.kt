/*
 * Drives the ticket scanner's view model against a local backend. Each test signs a phone number
 * in and builds the model over APIs that carry that token. It then checks which navigation or
 * error event the model's UI state holds after a scan or a plate lookup. Tickets are entered into
 * the server first, so the model finds them through HTTP calls to that server.
 */
package com.selvinor.scan_barcode

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ApiHolder
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.account3.AccountApi
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.error.OtherError
import app.adapter.LocationScanModel
import app.history2.PaymentRemoteSource
import app.parking3.TicketFetcher
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import selectvehicle.SelectVehicleModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID

/** Scanning a gate ticket's code: the scanner's view model finds the ticket and picks the screen it opens next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanBarcodeViewModelTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh server with no
     * tickets or accounts carried over, and stopServer shuts it down afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Builds a signed-in model: an OTP sign-in, then authentication with the phone and the
     * server's last OTP joined by '#', whose token is attached to the ticket API; each test uses
     * its own phone number so accounts stay apart.
     */
    private fun model(phone: String): ScanBarcodeViewModel = runBlocking {
        val accounts = server.retrofit(null).create(AccountApi::class.java)
        accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token
        val api = server.retrofit(token).create(SyncTicketApi::class.java)
        val context: Context = RuntimeEnvironment.getApplication()
        // Preferences live in a file with a random name under the app's files directory, so each
        // model starts with empty stored state.
        val store = CompositeTask(ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }), context)
        // The payment source and the ticket fetcher both wrap the same token-bearing api, so
        // ticket lookups and payment calls run as the same account.
        ScanBarcodeViewModel(
            ProfileTracker(
                SignupActions(store, 3), ProfileInfoProvider(store, 0), SignupActions(store, 0), ProfileInfoProvider(store, 1),
                AppStateRepository(store, 0), AppStateRepository(store, 0),
            ),
            PaymentRemoteSource(ApiHolder(1, api, ApiErrorHandler()), 1),
            TicketFetcher(CompositeTask(3, api, ApiErrorHandler())),
        )
    }

    @Test
    fun regularTicketGoesToItsPayment() = runBlocking {
        // The entered ticket supplies the number to scan and the uuid and number the assertions
        // compare with the events.
        val ticket = server.tickets.enter(1, "CAR", "B 1234 XY")!!
        val model = model("6281200000041")
        // Loading is switched on beforehand so the later check shows that the scan turned it off.
        model.setLoading(true)

        // The code is padded with spaces, and the expected payment event shows the lookup still
        // matches, so surrounding whitespace must not change the result.
        model.scanBarcode(" ${ticket.number} ", false)

        val state = model.uiStateFlow.value
        val payment = state.goToRegularTicketPaymentEvent!!
        assertEquals(ticket.uuid, payment.ticketUuid)
        assertEquals(ticket.number, payment.ticketNumber)
        // A regular ticket raises only the payment event; the digital-ticket and error events stay
        // null.
        assertNull(state.goToUserGalvaTixEvent)
        assertNull(state.handleTicketErrorEvent)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun agentTicketOpensTheDigitalTicketThenItsPaymentSetting() = runBlocking {
        // Entered with type AGENT, which routes the scan to the digital ticket instead of to
        // payment.
        val ticket = server.tickets.enter(1, "CAR", "B 12 AG", type = "AGENT")!!
        val model = model("6281200000045")

        model.scanBarcode(ticket.number, false)
        // While the ticket is not SCANNED, the model opens the digital ticket and not the payment
        // setting.
        assertEquals(ticket.uuid, model.uiStateFlow.value.goToUserGalvaTixEvent!!.ticketUuid)
        assertNull(model.uiStateFlow.value.goToCreateGalvaTixPaymentEvent)

        // Once the digital ticket's payment is set the ticket is SCANNED, and scanning it again opens that setting.
        ticket.status = "SCANNED"
        // The status was changed on the server's own ticket object, so this second lookup sees
        // SCANNED.
        model.scanBarcode(ticket.number, false)
        assertEquals(ticket.uuid, model.uiStateFlow.value.goToCreateGalvaTixPaymentEvent!!.ticketUuid)
    }

    @Test
    fun plateFoundAtTheLocationOpensTheTicket() = runBlocking {
        val ticket = server.tickets.enter(1, "CAR", "B 77 QQ")!!
        val model = model("6281200000043")

        // Looks the plate up at location 1, and the ticket entered at location 1 with the same
        // plate matches it.
        model.loadSession(SelectVehicleModel(1, "CAR", "B 77 QQ", null, true), LocationScanModel(1, "Mall", "Jakarta", "1 km"))

        // This event carries the ticket's uuid itself rather than a wrapper object.
        assertEquals(ticket.uuid, model.uiStateFlow.value.goToProcessingTicketEvent)
        assertNull(model.uiStateFlow.value.handleTicketErrorEvent)
    }

    @Test
    fun unknownPlateAsksAgainAndTellsARepeat() = runBlocking {
        val model = model("6281200000044")
        val vehicle = SelectVehicleModel(1, "CAR", "B 404 NO", null, true)
        val location = LocationScanModel(1, "Mall", "Jakarta", "1 km")

        model.loadSession(vehicle, location)
        // On the first miss the pair is true to false; the identical lookup repeated turns the
        // second value to true.
        assertEquals(true to false, model.uiStateFlow.value.showInvalidPlateNumberErrorEvent)
        model.loadSession(vehicle, location)
        assertEquals(true to true, model.uiStateFlow.value.showInvalidPlateNumberErrorEvent)
        assertNull(model.uiStateFlow.value.goToProcessingTicketEvent)
    }

    @Test
    fun unknownCodeShowsTheServersError() = runBlocking {
        val model = model("6281200000042")

        // A code with no ticket yields the server's error as an OtherError and no payment event.
        model.scanBarcode("NO-SUCH-TICKET", false)

        val state = model.uiStateFlow.value
        assertNull(state.goToRegularTicketPaymentEvent)
        assertTrue(state.handleTicketErrorEvent is OtherError)
    }
}
