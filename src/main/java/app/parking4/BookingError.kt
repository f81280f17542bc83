package app.parking4

/**
 * Why creating, extending or paying a quick booking failed: a slot already reserved, a conflict, a slot that is
 * not public, or a payment error; any other error stays an ErrorInfo2.
 */
interface BookingError
