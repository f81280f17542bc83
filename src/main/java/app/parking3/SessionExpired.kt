package app.parking3

/**
 * The payment session ran out before it was completed.
 */
object SessionExpired : ParkingError
