/*
 * Drives the view model for reporting an unreadable ticket against a local backend with a
 * signed-in account. verifyTicket starts the report from a photo URL; then the reason and location
 * are set, updateCanSubmit decides whether submitting is allowed, and submitTicket sends the
 * report. A missing location is refused and reported through validationResult instead of
 * successEvent.
 */
package com.selvinor.scan_barcode.invalid_ticket

import android.app.Application
import app.account3.AccountApi
import app.db.statements.CompositeTask
import app.error.OtherError
import app.parking3.TicketFetcher
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reporting an unreadable ticket: the photo starts a report, the chosen location completes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvalidTicketViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Signs in through OTP as the scanner tests do, and passes the same fetcher for both
     * constructor parameters.
     */
    private fun model(phone: String): InvalidTicketViewModel = runBlocking {
        val accounts = server.retrofit(null).create(AccountApi::class.java)
        accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token
        val fetcher = TicketFetcher(CompositeTask(3, server.retrofit(token).create(SyncTicketApi::class.java), ApiErrorHandler()))
        InvalidTicketViewModel(fetcher, fetcher)
    }

    @Test
    fun photoThenLocationSendsTheReport() = runBlocking {
        val model = model("6281200000031")
        // After the photo step the model holds a duration of 1 minute and no validation error.
        model.verifyTicket("https://files.example/ticket-photo.jpg")
        assertEquals(1, model.durationMinutes)
        assertNull(model.validationResult.value)

        // ticketCode carries the free-text reason here, and the location is set through its
        // observable value.
        model.ticketCode = "Ticket got wet"
        model.selectedLocation.value = "Mall Kota"
        // canSubmit is read only after this call has evaluated the fields set above.
        model.updateCanSubmit()
        assertEquals(true, model.canSubmit.value)
        model.submitTicket()
        assertNotNull(model.successEvent.value)
    }

    @Test
    fun reportWithoutLocationIsRefused() = runBlocking {
        val model = model("6281200000032")
        model.verifyTicket("https://files.example/ticket-photo.jpg")
        model.updateCanSubmit()
        assertEquals(false, model.canSubmit.value)

        // Submitting anyway does not succeed: successEvent stays null.
        model.submitTicket()
        assertNull(model.successEvent.value)
        // The pair's first value, false, marks the error as coming from submit rather than verify;
        // the reason is an OtherError carrying the required-location message.
        val (fromVerify, reason) = model.validationResult.value!!
        assertEquals(false, fromVerify)
        assertEquals("The location is required", (reason as OtherError).message)
    }
}
