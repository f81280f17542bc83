/*
 * Starts a BackendServer for each test and stops it afterwards. Each test signs in a phone number,
 * creates an AGENT ticket, and gets UserGalvaTixViewModel from the app's generated component.
 * fetchTicket runs inside runBlocking, so the states are settled when they are checked. A known
 * number fills successState and leaves errorState null, an unknown one sets errorState, and
 * loadingState ends false in both cases.
 */
package app.galvatix

import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.parking3.ScannedParkingTicket
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The digital ticket's view model, as the DI builds it, reads an agent's ticket by its number from the ticket service. */
@RunWith(RobolectricTestRunner::class)
class FetchTicketTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    private fun viewModel(): UserGalvaTixViewModel {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // The cast fails if the factory returns another view model type.
        return ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 91).get() as UserGalvaTixViewModel
    }

    @Test
    fun agentTicketIsLoadedAndAnUnknownNumberIsRefused() {
        server.signInApp("6281200009101")
        // The !! fails the test if enter returns null.
        val ticket = server.tickets.enter(1, "CAR", "B 91 GT", type = "AGENT")!!
        val viewModel = viewModel()

        runBlocking { viewModel.fetchTicket(ticket.number) }
        assertEquals(ticket.uuid, (viewModel.successState.value as ScannedParkingTicket).uuid)
        assertNull(viewModel.errorState.value)
        assertEquals(false, viewModel.loadingState.value)

        // A number no gate gave out fails: the error reaches the screen and the loading ends.
        viewModel.successState.value = null
        runBlocking { viewModel.fetchTicket("NO-SUCH-TICKET") }
        assertNotNull(viewModel.errorState.value)
        assertNull(viewModel.successState.value)
        assertEquals(false, viewModel.loadingState.value)
    }
}
