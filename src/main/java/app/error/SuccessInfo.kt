package app.error

/**
 * The request succeeded; a screen shows no dialog for it.
 */
object SuccessInfo : ErrorInfo2
