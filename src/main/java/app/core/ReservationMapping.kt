/*
 * Builds the payment summary data for a scanned ticket, marking any coupon as selected and
 * treating a null couponApplied as false.
 */
package app.core

import app.parking3.ScannedParkingTicket
import app.payment.data.RegularTicketPaymentRequiredData
import app.ui.ArticleMapper

fun ScannedParkingTicket.toSummaryModel(): app.payment.data.RegularTicketPaymentRequiredData {
  // parkingFee fills both of the last two positional parameters.
  return RegularTicketPaymentRequiredData(
    id,
    uuid,
    isPending(),
    locationId,
    locationName,
    checkInTime,
    checkOutTime,
    ticketNumber,
    insurance?.provider,
    insurance?.urlDetails,
    vehicle?.vehicleType,
    duration,
    coupon?.let { ArticleMapper.toDataModel(it).also { it.isSelected = true } },
    isCouponApplied = couponApplied ?: false,
    parkingFee,
    parkingFee
  )
}

fun unitValue(): Unit = Unit
