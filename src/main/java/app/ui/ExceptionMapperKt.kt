/*
 * Turns an ErrorInfo into a Failure by exact match on its title: three exception names map to
 * ParkingError cases, and every other title becomes a PaymentFailure wrapping mapError's result.
 */
package app.ui

import app.error.ErrorInfo
import app.parking.ParkingError
import app.parking.PaymentFailure
import app.result.Failure

// ── Error info → Failure ──────────────────────────────────────────────

fun ErrorInfo.toDomainError(): Failure {
    val error = when (title) {
        "ReservationUnavailableException" -> ParkingError.ReservationUnavailable
        "ResourceConflictException" -> ParkingError.ResourceConflict
        "SlotNotPublicException" -> ParkingError.SlotNotPublic
        else -> PaymentFailure(mapError(this))
    }
    return Failure(error)
}
