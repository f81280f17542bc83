/*
 * Converts an ErrorInfo into a PaymentError by matching its title against fixed exception names;
 * any title that matches none of them becomes OtherError carrying the message.
 */
package app.ui

import app.error.ErrorInfo
import app.error.OtherError
import app.error.UpdateAppRequiredError
import app.error.GenericError
import app.error.TimeOutError
import app.error.NoInternetError
import app.payment4.PaymentError
import app.payment4.PaymentMethodUnavailableException
import app.payment4.OvoSessionExpiredException
import app.payment4.TicketByPlateNumberCouponException

fun mapError(error: ErrorInfo): PaymentError {
    val code = error.title
    val message = error.message

    // The generic, time-out, no-internet and update-required cases map to shared objects and drop
    // the message; the OVO session case also keeps regenerateUrl as a string.
    return when (code) {
        "TicketByPlateNumberCouponException" -> TicketByPlateNumberCouponException(message)
        "OvoSessionExpiredException" -> OvoSessionExpiredException(
            message,
            error.regenerateUrl.toString()
        )

        "PaymentMethodUnavailableException" -> PaymentMethodUnavailableException(message)
        "GenericException" -> GenericError
        "TimeOutException" -> TimeOutError
        "NoInternetException" -> NoInternetError
        "UpdateAppRequiredException" -> UpdateAppRequiredError
        else -> OtherError(message)
    }
}
