/*
 * Renders a receipt state as a composable block. invoke reads the state's current value, casts it
 * to the quick book receipt state, and emits a padded column of fee lines through composer.call.
 * Any kind other than 5 throws.
 */
package statelambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.util.SdkUtils
import app.compose.call
import quickbook.QuickBookTicketReceiptUiState

/**
 * A compiled-form block drawn from a receipt state; [kind] 5 is the quick book receipt's own fee lines (extension,
 * penalty, MDR and platform fees) inside its fee section.
 */
class ReceiptStateLambda(private val state: State<*>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            5 -> {
                // The cast throws ClassCastException if the state holds another type, so a kind 5
                // block needs a quick book receipt state.
                val ticket = state.value as QuickBookTicketReceiptUiState
                composer.call {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // Each fee is formatted by SdkUtils.formatIdr and put into its own string
                        // resource, one Text per fee in this fixed order.
                        Text(text = stringResource(R.string.quick_book_receipt_extension_fee, SdkUtils.formatIdr(ticket.extensionFee)))
                        Text(text = stringResource(R.string.quick_book_receipt_penalty_fee, SdkUtils.formatIdr(ticket.penaltyFee)))
                        Text(text = stringResource(R.string.quick_book_receipt_mdr_fee, SdkUtils.formatIdr(ticket.mdrFee)))
                        Text(text = stringResource(R.string.quick_book_receipt_platform_fee, SdkUtils.formatIdr(ticket.platformFee)))
                    }
                }
            }
            else -> throw IllegalArgumentException("no receipt state block of kind $kind")
        }
    }
}
