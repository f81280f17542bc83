package ticketlambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.util.SdkUtils
import app.compose.call
import quickbook.QuickBookTicketReceiptUiState

/**
 * A compiled-form section of a ticket screen; [kind] 25 is the quick book receipt's extension section (the
 * extension's fee and the check-out it moved to), shown for an extended booking.
 */
class TicketContentLambda(private val state: State<*>, private val screen: Any, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            25 -> {
                val ticket = state.value as QuickBookTicketReceiptUiState
                composer.call {
                    Column(modifier = Modifier.padding(16.dp).testTag("sectionReceiptExtension")) {
                        Text(text = stringResource(R.string.quick_book_receipt_extension_fee, SdkUtils.formatIdr(ticket.extensionFee)))
                        Text(text = stringResource(R.string.quick_book_receipt_exit, ticket.exitTime))
                    }
                }
            }
            else -> throw IllegalArgumentException("no ticket section of kind $kind")
        }
    }
}
