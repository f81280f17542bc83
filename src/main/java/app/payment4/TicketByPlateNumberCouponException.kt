/*
 * A PaymentError that holds only a message, with data-class value equality.
 */
package app.payment4

public data class TicketByPlateNumberCouponException
    (val message: String) : PaymentError
