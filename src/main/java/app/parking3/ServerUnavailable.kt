package app.parking3

/**
 * The parking server could not be reached.
 */
object ServerUnavailable : ParkingError
