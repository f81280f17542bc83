package app.error

/**
 * An outcome that is told to the user as information rather than as a failure: the prompt to add
 * an amount.
 */
object InfoError : ErrorInfo2
