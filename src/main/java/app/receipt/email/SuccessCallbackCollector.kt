package app.receipt.email

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the callback when the receipt e-mail has been sent successfully.
 * */
internal class SuccessCallbackCollector(
    private val onSuccessSendReceiptEmail: () -> Unit,
    private val cs: State<SendReceiptUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the flag is checked, so the callback fires again on every call while the flag stays
        // true.
        if (cs.value.successSendReceipt.first) {
            onSuccessSendReceiptEmail.invoke()
        }
    }
}
