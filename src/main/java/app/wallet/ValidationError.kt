package app.wallet

/**
 * A failure of the wallet form checks, returned as a Failure reason.
 */
interface ValidationError
