package app.notification

import android.content.Context
import android.content.Intent
import app.insurance.Insurance
import app.mainscreen.createIntent
import app.navigation.AppNavigator
import app.parking3.ScannedParkingTicket
import app.routes.NotificationNavigation
import app.style.NotificationStyle
import app.ui3.showNotification
import app.violations.VehicleInfo
import com.selvinor.parking_ticket_data.dto.TicketDto

// The branch of NotificationDispatchLambda.invoke() whose ticket model members (ScannedParkingTicket.isCheckedIn/ticketUuid..., NotificationNavigation) are not
// in the build yet; left out. It goes back into the `when (type)` of invoke.
class NotificationDispatchLambda2 {
    suspend fun invoke() {
        when (type) {
            "ticket/v2" -> {
                val data = notification.data
                // If data is null or parses to null, ticket is null and this type does nothing at
                // all: no broadcast and no notification.
                val ticket = if (data != null) {
                    val dto = Me.H_2(G0.c1_2(1))
                        .a(TicketDto::class.java, Ne.f_2.a)
                        .serializeNulls()
                        .fromJson(data) as TicketDto?
                    if (dto != null) {
                        val insurance = Insurance(
                            title = dto.insuranceTitle,
                            url = dto.insuranceUrl,
                        )
                        val vehicle = VehicleInfo(
                            vehicleType = dto.vehicleType,
                            plateNumber = dto.vehiclePlateNumber,
                            nickname = dto.vehicleNickname,
                        )
                        ScannedParkingTicket(
                            id = dto.id,
                            locationId = dto.locationId,
                            uuid = dto.uuid,
                            ticketStatus = dto.ticketStatus,
                            ticketType = dto.ticketType,
                            checkInType = dto.checkInType,
                            duration = dto.duration,
                            parkingLocation = dto.parkingLocation,
                            ticketNumber = dto.ticketNumber,
                            checkinTime = dto.checkinTime,
                            checkoutTime = dto.checkoutTime,
                            parkingFee = dto.parkingFee,
                            vehicle = vehicle,
                            insurance = insurance,
                            createdFrom = dto.createdFrom,
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (ticket != null) {
                    val processor = dependencies.ticketV2Processor
                    processor.requireNavigation()
                    val context = processor.holder as Context
                    // This is the default target. It is kept when the ticket is checked in but
                    // matches no branch below, and when it is not checked in at all.
                    var intent = createIntent(context)
                    if (ticket.isCheckedIn()) {
                        if (ticket.checkInType == "QIQO") {
                            val qiqoIntent = Intent("QIQO_SESSION_STARTED_FILTER")
                            qiqoIntent.putExtra("QIQO_LOCATION_DATA", ticket.parkingLocation.toString())
                            qiqoIntent.putExtra("QIQO_CHECK_IN_TIME_DATA", ticket.checkinTime.toString())
                            V2.c_2.a(context).c(qiqoIntent)
                            processor.requireNavigation()
                            intent = NotificationNavigation.createQiqoIntent(context, ticket.ticketUuid())
                        } else if (ticket.isProcessing()) {
                            processor.requireNavigation()
                            intent = AppNavigator.createProcessingTicketIntent(context, ticket.ticketUuid())
                            // Only this branch starts the activity directly, in addition to
                            // passing the same intent to the notification shown below.
                            context.startActivity(intent)
                        } else if (ticket.isCheckOut() && ticket.isPaymentPending()) {
                            processor.requireNavigation()
                            intent = AppNavigator.createProcessingTicketIntent(context, ticket.ticketUuid())
                        }
                    }
                    // This runs after the checked-in branches, so for an ongoing ON_STREET ticket
                    // with at most 15 minutes left, this intent replaces any intent chosen above.
                    if (ticket.ticketType == "ON_STREET" && ticket.isOngoing()) {
                        val now = cg.e_2.o().x(gg.b_2.MINUTES)
                        val minutesLeft = now.g(
                            cg.e_2.r(ticket.checkoutTime.toString()).x(gg.b_2.MINUTES),
                            gg.b_2.MINUTES,
                        )
                        // "At most 15" includes zero and any lower count, so a ticket whose
                        // checkout time has already been reached or passed also takes this intent.
                        if (minutesLeft <= 15L) {
                            processor.requireNavigation()
                            intent = android.support.v4.media.session.a_2.c(context, ticket.ticketUuid())
                        }
                        // The broadcast is sent for every ongoing ON_STREET ticket, not only below
                        // the 15-minute mark, and it carries minutesLeft narrowed from Long to
                        // Int.
                        val onStreetIntent = Intent("ON_STREET_15MIN_INTENT_FILTER")
                        onStreetIntent.putExtra("ON_STREET_TICKET_UUID", ticket.ticketUuid().toString())
                        onStreetIntent.putExtra("ON_STREET_DURATION_LEFT", minutesLeft.toInt())
                        V2.c_2.a(context).c(onStreetIntent)
                    }
                    // Only ongoing, finished or checked-in tickets are shown.
                    if (ticket.isOngoing() || ticket.ticketStatus == "DONE" || ticket.isCheckedIn()) {
                        showNotification(processor.holder as Context, notification, NotificationStyle(1), intent = intent)
                    }
                }
            }


        }
    }
}
