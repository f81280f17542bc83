/*
 * Sends one analytics event describing a ticket and its fees. The event name depends on whether
 * the ticket is by plate (isLpr), and every parameter always gets a value.
 */
package app.galvatix

import app.ticket.UserGalvaTixRequiredData
import app.util.trackEvent
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel

internal suspend fun UserGalvaTixViewModel.buildTicketParams(
    data: UserGalvaTixRequiredData?,
    totalFees: Int?
) {
    // Validate that we have the required data before sending analytics
    if (data == null) {
        // A null ticket sends no event at all.
        return
    }

    val eventType = if (data.isLpr) "Pay By Plate Ticket" else "Agent Digital Ticket"

    // Missing text fields become "-" and a missing fee becomes 0L; a present fee is sent as a
    // Float instead.
    val params = hashMapOf<String, Any>(
        "locationName" to (data.locationName ?: "-"),
        "vehicleType" to (data.vehicleType ?: "-"),
        "insuranceType" to (data.insuranceType ?: "-"),
        "Total Parking Fee" to (totalFees?.toFloat() ?: 0L),
        "walletName" to (data.paymentMethodName ?: "-"),
        "couponCode" to (data.coupon?.couponCode ?: "-")
    )
    analytics.trackEvent(eventType, params)
}
