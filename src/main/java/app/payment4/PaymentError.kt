package app.payment4

/**
 * A failure of a payment call that the payment screens show in their own dialog.
 */
interface PaymentError
