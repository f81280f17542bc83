package app.core

import app.error.ErrorInfo
import app.parking4.FeeCalculationException
import app.parking4.PaymentErrorException
import app.parking4.ReservationUnAvailableException
import app.parking4.ResourceConflictException
import app.parking4.SlotNotPublicException
import app.result.Failure
import app.ui.mapError

fun ErrorInfo.toErrorResult(): Failure {
  // The match is exact and case-sensitive. The title must read "ReservationUnavailableException",
  // which differs in case from the class name.
  val throwable =
    when (this.title) {
      "ResourceConflictException" -> ResourceConflictException(message)
      "SlotNotPublicException" -> SlotNotPublicException(message)
      "FeeCalculationException" -> FeeCalculationException
      "ReservationUnavailableException" -> ReservationUnAvailableException(message)
      else -> PaymentErrorException(mapError(this))
    }
  return Failure(throwable)
}
