/*
 * Compose content for a column. It reads the send-receipt state and builds three callbacks, each
 * kept in its own remembered slot. It passes them with the state to SendReceiptContent. Each
 * callback is rebuilt only when a value it depends on changes, so recomposition reuses the same
 * instances otherwise.
 */
package app.receipt.email

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.compose.call
import androidx.compose.runtime.State
import app.core.SendReceiptContent
import com.selvinor.receipt.send_email.SendReceiptViewModel

internal class SendReceiptSheetContent(
    private val viewModel: SendReceiptViewModel,
    private val onClose: () -> Unit,
    private val cs: State<SendReceiptUiState>,
    private val email: String,
    private val showErrorMessage: Boolean,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags and the composer allow skipping, the whole body is skipped and
        // nothing is rebuilt.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val uiState = cs.value

            // Callbacks are remembered until the values they capture change.
            composer.startReplaceGroup(1378686716)
            val viewModelChanged = composer.changedInstance(viewModel)
            var onEmailChanged: Any? = composer.rememberedValue()
            if (viewModelChanged || onEmailChanged == Composer.Empty) {
                // The method reference is bound to the current view model instance, so it is
                // renewed when the instance changes.
                onEmailChanged = viewModel::onEmailChanged
                composer.updateRememberedValue(onEmailChanged)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1378697131)
            val onCloseChanged = composer.changed(onClose)
            var onCloseAction: Any? = composer.rememberedValue()
            if (onCloseChanged || onCloseAction == Composer.Empty) {
                onCloseAction = { onClose() }
                composer.updateRememberedValue(onCloseAction)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1378689319)
            // The non-short-circuit or makes every changed check run on each pass. Each check
            // records its value in the slot table, and skipping one would misalign later reads.
            // The state object is included even though the lambda does not read it.
            val sendChanged = composer.changed(cs) or composer.changedInstance(viewModel) or
                composer.changed(email) or composer.changed(showErrorMessage)
            var sendEmailReceipt: Any? = composer.rememberedValue()
            if (sendChanged || sendEmailReceipt == Composer.Empty) {
                // The e-mail and the showErrorMessage flag are captured when the lambda is built,
                // which is why changes to either trigger a rebuild.
                sendEmailReceipt = {
                    viewModel.sendReceipt(email, showErrorMessage)
                }
                composer.updateRememberedValue(sendEmailReceipt)
            }
            composer.endReplaceGroup()

            // These casts hold only because each remembered slot above stores the lambda of
            // exactly that type.
            composer.call { SendReceiptContent(
                uiState,
                onEmailChanged as (String) -> Unit,
                onCloseAction as () -> Unit,
                sendEmailReceipt as () -> Unit,
            ) }
        }
    }
}
