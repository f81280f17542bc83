package app.error

/**
 * An error that a screen shows to the user: the request's outcome once its ErrorInfo is mapped.
 */
interface ErrorInfo2 : app.payment4.PaymentError
