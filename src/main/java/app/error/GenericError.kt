package app.error

/**
 * An unexpected failure the server reported ("GenericException").
 */
object GenericError : ErrorInfo2
