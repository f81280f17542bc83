package app.parking4

/**
 * The fee of a booking could not be calculated; like the other booking errors it travels as data.
 */
object FeeCalculationException : BookingError
