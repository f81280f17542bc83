package app.parking3

/**
 * The parking location does not take app tickets.
 */
object LocationUnavailable : ParkingError
