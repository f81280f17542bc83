/*
 * Wraps a PaymentError as a MapOverlay; equality follows the wrapped error.
 */
package app.parking3

import app.payment4.PaymentError

data class PaymentErrorException(val paymentError: PaymentError) : MapOverlay
