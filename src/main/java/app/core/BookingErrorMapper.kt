package app.core

import app.error.ErrorInfo
import app.result.Failure

/**
 * Turns why a booking request failed into the failure the booking screens show: a backend error becomes
 * its BookingError (slot taken, conflict, slot not public, fee or payment error); a connection error stays.
 */
object BookingErrorMapper {

    fun convertToResult(reason: Any?): Failure = if (reason is ErrorInfo) reason.toErrorResult() else Failure(reason)
}
