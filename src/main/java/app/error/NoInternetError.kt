package app.error

/**
 * The request could not reach the server.
 */
object NoInternetError : ErrorInfo2
