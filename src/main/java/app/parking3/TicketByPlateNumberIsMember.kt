package app.parking3

/**
 * The plate belongs to a member, whose parking is not paid by ticket.
 */
object TicketByPlateNumberIsMember : ParkingError
