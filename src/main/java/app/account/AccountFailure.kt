package app.account

/**
 * A typed failure of an account call.
 */
interface AccountFailure
