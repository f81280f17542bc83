/*
 * When sendReceipt is true, it launches a ReceiptSendLoop run in the view model's own scope
 * instead of the scope passed in. That work then follows the view model's lifetime, and this block
 * returns without waiting for it.
 */
package app.receipt.email

import androidx.lifecycle.viewModelScope
import com.selvinor.receipt.send_email.SendReceiptViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConditionalSendCoroutine internal constructor(
    private val sendReceipt: Boolean,
    private val sendReceiptViewModel: SendReceiptViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (sendReceipt) {
            sendReceiptViewModel.viewModelScope.launch(
                block = { ReceiptSendLoop(sendReceiptViewModel).run() }
            )
        }
    }
}
