package ticketlambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.call
import app.location.search.ActionLambda
import app.rating.StarsRatingModel
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import components.StarsRatingSection
import quickbook.QuickBookTicketReceiptUiState

/**
 * A compiled-form section of a ticket screen; [kind] 25 is the quick book receipt's rating row: its stars open the
 * review sheet of the booking's parking (ActionLambda kind 7) while it waits for its rating.
 */
class TicketContentLambda(private val state: State<*>, private val screen: Any, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            25 -> {
                val ticket = state.value as QuickBookTicketReceiptUiState
                val activity = screen as QuickBookReceiptActivity
                composer.call {
                    StarsRatingSection(
                        StarsRatingModel(ticket.reviewId, ticket.ticketUuid, ticket.vehiclePlateNumber, ticket.locationName,
                            ticket.rating, "QUICKBOOK"),
                    ) { ActionLambda(7, ticket, activity)(it) }
                }
            }
            else -> throw IllegalArgumentException("no ticket section of kind $kind")
        }
    }
}
