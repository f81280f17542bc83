/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's EvChargingApi (the EV
 * status screen's refresh interval, a quick booking's charging status, turning its slot's charger on), written from
 * that interface, its DTOs (GetEvRefreshDto, EvChargingDto, QuickbookEvChargeDetail) and their callers. A charging
 * session belongs to a checked-in quick booking (QuickBookRoutes) of a slot with a charger; the energy it has
 * delivered is computed from the charger's power and the time since it was turned on.
 */
package backend

import java.time.Duration
import java.time.Instant
import java.util.Locale

class EvChargingRoutes(private val server: BackendServer) {

    /** One charging session: the charger was turned on at [startAt]; [endAt] is set once the booking ends. */
    private class Session(val id: Int, val bookingUuid: String, val startAt: Instant) {
        var endAt: Instant? = null
    }

    private val sessions = linkedMapOf<String, Session>()
    private var lastId = 0

    init {
        server.route("GET", "quickbook/v3/quickbooks/mobile/ev-status/scheduler/time") { _ ->
            // How often the status screen asks again, in milliseconds.
            Reply.ok(mapOf("time" to REFRESH_MILLIS))
        }
        server.route("GET", "quickbook/v3/quickbooks/mobile/{uuid}/ev-status") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = server.quickBooks.booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                val session = sessions[booking.uuid]
                val detail = chargeDetail(booking)
                Reply.ok(mapOf(
                    "bookingCheckoutTime" to booking.checkout.toString(), "endTime" to detail?.get("endTime"),
                    "energyUsedInKwh" to detail?.get("energyUsedInKwh"), "latestQuickbookChargingHistoryId" to session?.id?.toString(),
                    "locationName" to booking.slot.locationName, "quickbookChargingHistoryStatus" to detail?.get("quickbookChargingHistoryStatus"),
                    "quickbookStatus" to booking.status, "quickbookUuid" to booking.uuid, "slotName" to booking.slot.slotNumber,
                    "startTime" to detail?.get("startTime")
                ))
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/ev-charger/turn-on") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = server.quickBooks.booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (!booking.slot.ev) return@signedIn Reply.error(400, "ValidationException", "This slot has no charger")
                if (booking.status != "ONGOING") return@signedIn Reply.error(409, "ResourceConflictException", "Check in before charging")
                if (chargeDetail(booking)?.get("quickbookChargingHistoryStatus") == "CHARGING") {
                    return@signedIn Reply.error(409, "ResourceConflictException", "The charger is already on")
                }
                sessions[booking.uuid] = Session(++lastId, booking.uuid, Instant.now())
                Reply.ok()
            }
        }
    }

    /**
     * The charging state of a booking in the form of QuickbookEvChargeDetail: CHARGING while the battery takes
     * power, STANDBY while its charger is off (not turned on yet), DONE once the session is over: the battery is full
     * (the charger stops then) or the booking has ended; null for a slot with no charger.
     */
    fun chargeDetail(booking: QuickBookRoutes.Booking): Map<String, Any?>? {
        val session = sessions[booking.uuid]
            ?: return if (booking.slot.ev) mapOf("quickbookChargingHistoryStatus" to "STANDBY", "enabled" to booking.canAccessEv) else null
        val now = Instant.now()
        if (session.endAt == null && (booking.status !in listOf("ONGOING", "PENALTY") || !now.isBefore(booking.checkout))) {
            session.endAt = booking.actualCheckout ?: minOf(now, booking.checkout)
        }
        val full = session.startAt.plusMillis((BATTERY_KWH / CHARGER_KW * 3_600_000).toLong())
        if (!now.isBefore(full) && session.endAt?.isBefore(full) != true) session.endAt = full
        val until = session.endAt ?: now
        val hours = Duration.between(session.startAt, until).toMillis() / 3_600_000.0
        val energy = minOf(hours * CHARGER_KW, BATTERY_KWH)
        val status = if (session.endAt != null) "DONE" else "CHARGING"
        return mapOf("id" to session.id.toString(), "startTime" to session.startAt.toString(),
            "endTime" to session.endAt?.toString(), "energyUsedInKwh" to String.format(Locale.US, "%.2f kWh", energy),
            "quickbookChargingHistoryStatus" to status, "enabled" to booking.canAccessEv)
    }

    private fun notFound() = Reply.error(404, "ResourceNotFoundException", "Quick book not found")

    private companion object {
        const val REFRESH_MILLIS = 30_000L
        /** The slots' chargers deliver 22 kW; a car takes at most 60 kWh. */
        const val CHARGER_KW = 22.0
        const val BATTERY_KWH = 60.0
    }
}
