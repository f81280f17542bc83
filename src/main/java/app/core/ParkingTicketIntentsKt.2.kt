/*
 * Maps a UserActivityDto into the UserActivityModel a receipt shows. Most fields are copied by
 * name, while parked time, taxes, fee and container cost come from its billing part.
 */
package app.core

import app.data.UserActivityDto
import app.useractivity.UserActivityModel

fun UserActivityDto.toReceiptState(): UserActivityModel = UserActivityModel(
    parkedTimeInMinutes = billing.parkedTimeInMinutes,
    isParkedByPlateNumber = parkingType == "BY_PLATE_NUMBER",
    supportId = supportId,
    supportPhoneNumber = supportPhoneNumber,
    managedByMessage = managedByMessage,
    billingName = billingName,
    vehiclePlate = vehiclePlate,
    vehicleSpaceNumber = vehicleSpaceNumber,
    vehicleMake = vehicleMake,
    parkingTotalAmount = parkingTotalAmount,
    parkingZoneCost = parkingZoneCost,
    parkingZoneTaxes = billing.parkingZoneTaxes,
    parkingFeeCost = billing.parkingFeeCost,
    parkingContainerCost = billing.parkingContainerCost,
    parkingTicketPaymentStatus = parkingTicketPaymentStatus,
)
