package app.parking3

/**
 * The ticket request was rejected as invalid.
 */
object ValidationError : ParkingError
