/*
 * Turns an ErrorInfo into a Failure by comparing its title against a fixed set of exception names.
 * Each known title maps to its own error object, and only PaidTicket and the fallback OtherError
 * keep the message.
 */
package app.ui

import app.error.ErrorInfo
import app.result.Failure
import app.parking3.TicketByPlateNumberNotFound
import app.parking3.PaidTicket
import app.parking3.TicketInProcess
import app.parking3.TicketByPlateNumberIsMember
import app.parking3.LocationOffline
import app.parking3.TicketByPlateNumberOtherUser
import app.parking3.ValidationError
import app.parking3.LocationUnavailable
import app.error.UpdateAppRequiredError
import app.error.GenericError
import app.error.TimeOutError
import app.error.NoInternetError
import app.error.OtherError

fun ErrorInfo.toFailure(): Failure {
    // The match is exact and case-sensitive, so a title such as "paidTicketException" with a
    // lower-case p falls to the else branch and becomes OtherError carrying this.message.
    return when (this.title) {
        "TicketByPlateNumberNotFoundException" -> {
            Failure(TicketByPlateNumberNotFound)
        }

        "PaidTicketException" -> {
            Failure(PaidTicket(this.message))
        }

        "TicketInProcessException" -> {
            Failure(TicketInProcess)
        }

        "TicketByPlateNumberIsMemberException" -> {
            Failure(TicketByPlateNumberIsMember)
        }

        "LocationOfflineException" -> {
            Failure(LocationOffline)
        }

        "TicketByPlateNumberOtherUserException" -> {
            Failure(TicketByPlateNumberOtherUser)
        }

        "ValidationException" -> {
            Failure(ValidationError)
        }

        "LocationUnavailableException" -> {
            Failure(LocationUnavailable)
        }

        "UpdateAppRequiredException" -> {
            Failure(UpdateAppRequiredError)
        }

        "GenericException" -> {
            Failure(GenericError)
        }

        "TimeOutException" -> {
            Failure(TimeOutError)
        }

        "NoInternetException" -> {
            Failure(NoInternetError)
        }

        else -> {
            Failure(OtherError(this.message))
        }
    }
}
