package app.parking3

/**
 * The parking service is down for maintenance.
 */
object Maintenance : ParkingError
