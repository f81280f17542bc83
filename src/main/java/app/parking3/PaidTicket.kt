package app.parking3

/**
 * The ticket has already been paid; message is the server's text.
 */
data class PaidTicket(val message: String) : ParkingError
