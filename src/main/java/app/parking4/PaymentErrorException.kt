/*
 * Wraps a PaymentError from the payment package as a BookingError.
 */
package app.parking4

import app.payment4.PaymentError

data class PaymentErrorException(val paymentError: PaymentError) : BookingError
