package app.receipt.email

import android.util.Log
import com.selvinor.receipt.send_email.SendReceiptViewModel
import kotlinx.coroutines.flow.update

/**
 * Logs the e-mail from the validator under the view model's class name rather than this class's
 * name.
 */
class ReceiptSendLoop(private val viewModel: SendReceiptViewModel) {
    suspend fun run() {
        val tag = SendReceiptViewModel::class.simpleName
        Log.d(tag, viewModel.validator.lookup().toString())
        // The current state is discarded; a fresh state holding only the e-mail replaces it
        viewModel.state.update {
            SendReceiptUiState().copy(
                email = viewModel.validator.lookup().toString()
            )
        }
    }
}
