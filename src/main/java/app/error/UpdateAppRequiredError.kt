package app.error

/**
 * The server no longer serves this app version ("UpdateAppRequiredException").
 */
object UpdateAppRequiredError : ErrorInfo2
