package app.ticket.dialog

import app.fragment.trackEvent
import app.ticket.model.CreateGalvaTixRequiredData
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel

/**
 * Sends the analytics event for the created ticket: a pay-by-plate event with
 * ticket details for LPR tickets, a plain agent scan event otherwise.
 */
internal class SendTicketEventLambda(
    private val draft: CreateGalvaTixRequiredData?,
    private val viewModel: CreateGalvaTixViewModel,
) {
    suspend fun invoke() {
        // A null draft sends no event at all.
        val data = draft
            ?: return
        val isLpr = data.isLpr
        // Both names are literals, so the non-LPR branch sends the same name as eventName would
        // give.
        val eventName = if (isLpr) "Create Pay By Plate Ticket" else "Agent Scan Ticket"
        if (isLpr) {
            // Missing values are reported as "-".
            val params = hashMapOf(
                "locationName" to (data.locationName ?: "-"),
                "vehicleType" to (data.vehicleType ?: "-"),
                "insuranceType" to (data.insuranceType ?: "-"),
                "walletName" to (viewModel.paymentMethod?.paymentMethodName ?: "-"),
                "couponCode" to (viewModel.location?.couponCode ?: "-"),
            )
            viewModel.analyticsTracker.trackEvent(eventName, params)
        } else {
            // Non-LPR tickets are tracked without any parameters.
            viewModel.analyticsTracker.trackEvent("Agent Scan Ticket")
        }
    }
}
