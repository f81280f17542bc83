/*
 * A PaymentError that holds only a message, with data-class value equality.
 */
package app.payment4

public data class PaymentMethodUnavailableException
    (val message: String) : PaymentError
