package app.parking3

/**
 * No open ticket was found for the plate number.
 */
object TicketByPlateNumberNotFound : ParkingError
