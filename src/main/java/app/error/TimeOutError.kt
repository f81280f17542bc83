package app.error

/**
 * The server did not answer in time.
 */
object TimeOutError : ErrorInfo2
