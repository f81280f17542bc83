package app.parking3

/**
 * The parking location cannot be reached right now.
 */
object LocationOffline : ParkingError
