package app.parking3

/**
 * The payment of the ticket failed.
 */
object PaymentFailed : ParkingError
