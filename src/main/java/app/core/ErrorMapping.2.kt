package app.core

import app.parking.ticket.ParkingTicketRequiredData
import app.parking3.ScannedParkingTicket
import app.ui.ArticleMapper

fun ScannedParkingTicket.toReservationRequest(
  isNewFlow: Boolean
): ParkingTicketRequiredData {

  // Each flag is true only for its exact string: "AGENT_MEMBERSHIP", "INPROCESS" or
  // "BY_PLATE_NUMBER". A null field gives false. The payment method comes only from the first
  // payment detail.
  return ParkingTicketRequiredData(
    couponSelected = coupon?.let { ArticleMapper.toDataModel(it) },
    driverValet = driverValet,
    isAgentMembership = type == "AGENT_MEMBERSHIP",
    couponApplied = couponApplied,
    insuranceAndWuzzEditable = insuranceAndWuzzEditable,
    pointsUsed = pointsUsed,
    locationId = locationId,
    estimatedParkingFee = estimatedParkingFee,
    parkingFee = parkingFee,
    canUpdateInsuranceAndWuzzInMinutes = canUpdateInsuranceAndWuzzInMinutes,
    ticketUuid = uuid,
    locationName = locationName,
    checkInTime = checkInTime,
    ticketNumber = ticketNumber,
    vehicleType = vehicle?.type,
    paymentMethod = getFirstPaymentDetail()?.paymentMethod,
    contactNumber = contactNumber,
    insuranceName = insurance?.name,
    insuranceLogoUrl = insurance?.image,
    insuranceBenefit = insurance?.benefits,
    insuranceType = insurance?.type,
    termAndConditionUrl = termAndConditionQrOutDate,
    vehicleIcon = vehicle?.icon,
    logoUrl = logoUrl,
    couponRemovable = couponRemovable,
    isNewFlow = isNewFlow,
    isPending = status == "INPROCESS",
    isByPlateNumber = createdFrom == "BY_PLATE_NUMBER"
  )
}
