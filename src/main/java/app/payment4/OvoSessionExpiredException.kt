/*
 * A PaymentError that carries a message and a regenerateUrl, compared by value.
 */
package app.payment4

public data class OvoSessionExpiredException
    (val message: String,val regenerateUrl: String) : PaymentError
