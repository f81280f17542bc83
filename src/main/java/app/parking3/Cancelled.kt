package app.parking3

/**
 * The payment was cancelled before it completed.
 */
object Cancelled : ParkingError
