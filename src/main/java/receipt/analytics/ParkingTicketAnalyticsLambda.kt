/*
 * Sends analytics events after a parking ticket payment is approved, chosen by the ticket's
 * check-in and check-out types. If the check-out type is not LPR and the activity's intent has no
 * true IS_EZI extra, it logs "Pay Agent Ticket". An LPR check-out logs "Paying Pay By Plate
 * Ticket" with the coupon code. An RFID check-in also logs two Wuzz events through fillDeviceInfo.
 * The RFID check stands apart from the other two, so one ticket can send a payment event and the
 * Wuzz events together.
 */
package receipt.analytics

import app.fragment.sendEvent
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import kotlinx.coroutines.CoroutineScope
import parcel.viewdata.ParkingTicketReceiptUiState

class ParkingTicketAnalyticsLambda(
    private val activity: ParkingTicketPaymentApprovedActivity,
    private val ticket: ParkingTicketReceiptUiState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing IS_EZI extra counts as false, so only an explicit true suppresses this event.
        if (!activity.intent.getBooleanExtra("IS_EZI", false) && ticket.checkOutType != "LPR") {
            activity.analyticApi.let { analytics ->
                val vehicleType = ticket.vehicleType.ifEmpty { "-" }
                val insuranceType = ticket.insuranceType ?: "-"
                val walletName = ticket.paymentList?.firstOrNull()?.walletName ?: "-"
                val params = hashMapOf<String, Any>(
                    "locationName" to ticket.locationName,
                    "vehicleType" to vehicleType,
                    "insuranceType" to insuranceType,
                    "Total Parking Fee" to ticket.totalFee.toFloat(),
                    "walletName" to walletName,
                    "Source" to (ticket.checkInType ?: "")
                )

                analytics.sendEvent("Pay Agent Ticket", params)
            }
        }

        // The first block requires a non-LPR check-out, so at most one of the two payment events
        // is sent.
        if (ticket.checkOutType == "LPR") {
            activity.analyticApi.let { analytics ->
                val vehicleType = ticket.vehicleType.ifEmpty { "-" }
                val insuranceType = ticket.insuranceType ?: "-"
                val walletName = ticket.paymentList?.firstOrNull()?.walletName ?: "-"
                val couponCode = ticket.couponCode ?: "-"
                val params = hashMapOf<String, Any>(
                    "locationName" to ticket.locationName,
                    "vehicleType" to vehicleType,
                    "insuranceType" to insuranceType,
                    "Total Parking Fee" to ticket.totalFee.toFloat(),
                    "walletName" to walletName,
                    "couponCode" to couponCode,
                    "Source" to (ticket.checkInType ?: "-")
                )

                analytics.sendEvent("Paying Pay By Plate Ticket", params)
            }
        }

        if (ticket.checkInType == "RFID") {
            activity.analyticApi.let { analytics ->
                val wuzzInitialParams = hashMapOf<String, Any>(
                    "page" to "Wuzz success payment page"
                )

                // The initial-load event carries only the page name, passed with true as the third
                // fillDeviceInfo argument like the success event below.
                analytics.fillDeviceInfo("Wuzz - Initial Load", wuzzInitialParams, true)
            }

            // Unlike the events above, these values are sent as they are, with no "-" fallback,
            // and the fee stays in its own type instead of becoming a Float.
            activity.analyticApi.let { analytics ->
                val wuzzPaymentParams = hashMapOf<String, Any>(
                    "ticketNumber" to ticket.ticketNumber,
                    "locationName" to ticket.locationName,
                    "vehicleNumber" to ticket.vehiclePlateNumber,
                    "checkinTime" to ticket.entryTime,
                    "checkoutTime" to ticket.exitTime,
                    "vehicleType" to ticket.vehicleType,
                    "totalParkingFee" to ticket.totalFee
                )

                analytics.fillDeviceInfo("Wuzz - Success Payment", wuzzPaymentParams, true)
            }
        }
    }
}
