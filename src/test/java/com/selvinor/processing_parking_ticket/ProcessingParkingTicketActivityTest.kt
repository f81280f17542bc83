package com.selvinor.processing_parking_ticket

import android.view.View
import app.dialog.AlertDialogFragment
import app.navigation.AppNavigator
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/**
 * The ticket processing screen, opened for a ticket of the account, loads that ticket from the backend; a ticket it
 * cannot load shows the error, and closing it closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingParkingTicketActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    @Test
    fun openedForATicketLoadsIt() {
        val ticket = server.tickets.enter(1, "CAR", "B 6262 SC")!!
        val token = server.signInApp("6281200000063")
        // The account holds the ticket once it has scanned it.
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()

        idleUntil({ "the ticket to load" }) { runCatching { activity.viewModel.parkingTicket }.isSuccess }
        assertEquals(ticket.number, activity.viewModel.parkingTicket.ticketNumber)
        idleUntil({ "the loading bar to hide" }) { activity.binding.progressBar.visibility == View.GONE }
    }

    @Test
    fun aTicketThatCannotBeLoadedShowsWhyAndClosingItClosesTheScreen() {
        server.signInApp("6281200000064")
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), "no-such-ticket", false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()

        idleUntil({ "the error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).dismiss()
        idleUntil({ "the screen to close" }) { activity.isFinishing }
    }
}
