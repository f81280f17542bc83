/*
 * Tests how the regular-ticket payment view model prices a scanned ticket. A ticket is entered at
 * a local backend, scanned through the signed-in API and handed to RegularTicketPaymentViewModel,
 * which gets its trackers from a fresh preference store. The first refresh publishes nothing.
 * After shouldFetchData is set, a second refresh fetches the fees, and the test polls until
 * refreshSignal holds them.
 */
package com.selvinor.regular_parking_ticket

import backend.signIn
import backend.retrofit
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ApiHolder
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.history2.PaymentRemoteSource
import app.parking3.ScannedParkingTicket
import app.parking3.TicketFetcher
import app.payment.data.RegularTicketPaymentRequiredData
import app.result.Success
import app.ticket.service.ParkingTicketInvalidateTask
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/** The regular ticket payment screen's fee refresh: its view model prices the scanned ticket through TicketFetcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegularTicketPaymentViewModelTest {

    /**
     * Each test instance starts its own backend, and stopServer shuts it down after the test.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)

    /**
     * Signs the phone number in at the backend and builds the ticket API on a Retrofit client that
     * carries the returned token.
     */
    private fun signedInApi(phone: String): SyncTicketApi = runBlocking {
        val token = server.signIn(phone)
        retrofit(token).create(SyncTicketApi::class.java)
    }

    /**
     * A random file name gives each test instance its own preferences file, so no stored state
     * carries over between runs and no two DataStores open the same file.
     */
    private val store: CompositeTask = run {
        val context: Context = RuntimeEnvironment.getApplication()
        CompositeTask(ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }), context)
    }

    @Test
    fun refreshPricesTheTicketAndClearsTheLoadingFlag() {
        val api = signedInApi("6281200000021")
        // Check-in is 150 minutes ago, which counts as three started hours. That gives the 15000
        // parking fee asserted below.
        val number = server.tickets.enter(1, "CAR", "B 5678 XY", checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!.number
        // The cast fails with an exception if the scan does not return a successful
        // ScannedParkingTicket.
        val ticket = runBlocking { (ParkingTicketInvalidateTask(api, number).scanTicket() as Success).value as ScannedParkingTicket }
        val model = RegularTicketPaymentViewModel(
            ProfileTracker(
                SignupActions(store, 3), ProfileInfoProvider(store, 0), SignupActions(store, 0), ProfileInfoProvider(store, 1),
                AppStateRepository(store, 0), AppStateRepository(store, 0),
            ),
            PaymentRemoteSource(ApiHolder(2, api, ApiErrorHandler()), 2),
            TicketFetcher(CompositeTask(3, api, ApiErrorHandler())),
        )
        model.regularTicketPaymentRequiredData = RegularTicketPaymentRequiredData(
            ticket.id, ticket.uuid, false, 1, null, null, null, number, null, null, "CAR", null, null, false, null, null
        )
        // The payment event was tracked already, so this refresh only prices the ticket.
        model.paymentDone = true

        // shouldFetchData is still unset, so this refresh leaves refreshSignal null even after the
        // main looper is idled.
        model.refreshIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, model.refreshSignal.value)

        model.shouldFetchData = true
        model.refreshIfNeeded()
        // The fee comes from real HTTP calls off the main thread, so idling the looper once is not
        // enough. The loop idles and sleeps until the fee arrives, for at most ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (model.refreshSignal.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Three started hours at Rp5.000, no coupon, the Rp500 platform fee.
        val fee = model.refreshSignal.value!!
        assertEquals(15000, fee.parkingFee)
        assertEquals(0, fee.couponFee)
        assertEquals(500, fee.platformFee)
        // Total fee: 15000 parking + 0 coupon + 500 platform = 15500.
        assertEquals(15500, fee.totalFee)
        assertFalse(model.openTermsEvent.value!!)
    }
}
