/*
 * A BookingError that carries only a message, named for an unavailable reservation.
 */
package app.parking4

data class ReservationUnAvailableException(val message: String) : BookingError
