package app.core

import parking.UserWuzzParkingTicketRequiredData as ParkingTicketRequiredData
import app.parking3.ScannedParkingTicket
import app.ui.ArticleMapper

fun ScannedParkingTicket.toReservationRequest(
  isNewFlow: Boolean
): ParkingTicketRequiredData {

  // Each flag is true only for its exact string: "AGENT_MEMBERSHIP", "INPROCESS" or
  // "BY_PLATE_NUMBER". A null field gives false. The payment method comes only from the first
  // payment detail.
  return ParkingTicketRequiredData(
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
