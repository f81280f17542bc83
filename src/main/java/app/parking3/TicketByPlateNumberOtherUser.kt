package app.parking3

/**
 * The ticket found for the plate belongs to another user.
 */
object TicketByPlateNumberOtherUser : ParkingError
