package app.parking3

/**
 * The phone has no working connection.
 */
object NetworkDown : ParkingError
