/*
 * Turns server-side parking data into the app's domain types. toErrorResult picks an exception
 * type from an ErrorInfo's title and wraps it in a Failure. toReservationRequest flattens a
 * ScannedParkingTicket, including its optional coupon, vehicle and insurance, into the request
 * data used by the reservation flow.
 */
package app.core

import app.error.ErrorInfo
import app.parking3.ScannedParkingTicket
import app.parking4.FeeCalculationException
import app.parking4.PaymentErrorException
import app.parking4.ReservationUnAvailableException
import app.parking4.ResourceConflictException
import app.parking4.SlotNotPublicException
import app.result.Failure
import app.ui.ArticleMapper
import app.ui.mapError
import parking.UserWuzzParkingTicketRequiredData

fun ErrorInfo.toErrorResult(): Failure {
  // Titles match only exactly. Any other title falls to PaymentErrorException built from
  // mapError(this). FeeCalculationException is referenced without arguments, so the error message
  // is not carried over in that case.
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

fun ScannedParkingTicket.toReservationRequest(
  isNewFlow: Boolean
): UserWuzzParkingTicketRequiredData {

  // A missing vehicle or insurance leaves its fields null. Three flags come from exact string
  // checks: type, status and createdFrom. isForceChangePayment comes from the caller's isNewFlow,
  // not from the ticket.
  return UserWuzzParkingTicketRequiredData(
    coupon = coupon?.let { ArticleMapper.toDataModel(it) },
    valet = valet,
    isAgentMembership = type == "AGENT_MEMBERSHIP",
    isCouponApplied = couponApplied,
    isInsuranceAndWuzzEditable = isInsuranceAndWuzzEditable,
    isPointsUsed = isPointsUsed,
    locationId = locationId,
    estParkingFee = estParkingFee,
    parkingFee = parkingFee,
    insuranceAndWuzzExpiredMinutes = canUpdateInsuranceAndWuzzInMinutes,
    ticketUuid = uuid,
    locationName = locationName,
    checkInTime = checkInTime,
    ticketNumber = ticketNumber,
    vehicleType = vehicle?.vehicleType,
    paymentMethod = getFirstPaymentDetail()?.paymentMethod,
    contactNumber = contactNumber,
    insuranceName = insurance?.name,
    insuranceImage = insurance?.image,
    insuranceBenefits = insurance?.benefits,
    insuranceType = insurance?.type,
    termAndConditionQrOutDate = termAndConditionQrOutDate,
    plateNumber = vehicle?.plateNumber,
    locationIcon = logoUrl,
    isCouponRemovable = isCouponRemovable,
    isForceChangePayment = isNewFlow,
    isInProcess = status == "INPROCESS",
    isLpr = createdFrom == "BY_PLATE_NUMBER"
  )
}
