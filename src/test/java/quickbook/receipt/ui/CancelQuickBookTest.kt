package quickbook.receipt.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.ApiHolder
import app.history2.QuickBookHistory
import app.quickbook.QuickBookApi
import app.result.Success
import app.selection.SelectCancelReasonModel
import backend.BackendServer
import backend.paidBooking
import backend.retrofit
import backend.signIn
import backend.topUp
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ticket.QuickBookUseCase

/**
 * The receipt of a reserved quick booking and its cancellation with a reason, through the receipt view model
 * and the coroutines its screen launches, against the backend stand-in: the receipt loads, then the reasons,
 * which enable the cancel button; the cancel succeeds once, and a second cancel shows the backend's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelQuickBookTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun loadsTheReceiptAndCancelsWithAReason() {
        val token = server.signIn("6281234567893")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = api.paidBooking(2, Instant.now().plus(1, ChronoUnit.DAYS))
        val holder = ApiHolder(0, api, null)
        val viewModel = QuickBookReceiptViewModel(QuickBookUseCase(0, holder), QuickBookUseCase(2, holder), QuickBookUseCase(4, holder))

        viewModel.viewModelScope.launch { ReceiptLoader(viewModel, uuid).invoke(this) }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.receiptState.value.isCancelBtnEnable) Thread.sleep(50)
        }
        val ticket = viewModel.uiState.value
        assertEquals(uuid, ticket.ticketUuid)
        assertEquals("RESERVED", ticket.status)
        assertFalse(viewModel.receiptState.value.isPageLoading)
        // A reserved booking goes on to load the cancel reasons, which enable the cancel button.
        assertTrue(viewModel.receiptState.value.isCancelBtnEnable)
        val reasons = viewModel.tickets as List<*>
        assertTrue(reasons.isNotEmpty())
        val reason = (reasons.first() as SelectCancelReasonModel).reason!!

        runBlocking { CancelTicketCoroutine(viewModel, uuid, reason).invoke(this) }
        assertTrue(viewModel.receiptState.value.successCancel)
        assertFalse(viewModel.receiptState.value.isLoadingDialogShown)
        val receipt = (runBlocking { QuickBookUseCase(2, holder).getQuickBookHistoryDetail(uuid) } as Success).value as QuickBookHistory
        assertEquals("CANCELLED", receipt.ticketStatus)

        // A booking that is no longer reserved cannot be cancelled again.
        runBlocking { CancelTicketCoroutine(viewModel, uuid, reason).invoke(this) }
        assertNotNull(viewModel.receiptState.value.isError)
        assertFalse(viewModel.receiptState.value.isLoadingDialogShown)
    }
}
