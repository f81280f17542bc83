package app.parking3

/**
 * The ticket is already being processed, e.g. paid at the gate.
 */
object TicketInProcess : ParkingError
