package app.parking3

/**
 * A ticket failure whose text comes from the server rather than from the app's strings.
 */
data class ErrorWithMessage(val message: String) : ParkingError
