/*
 * Holds the ticket details returned for an on-street ticket: times, vehicle, location, fees,
 * activities, coupon and status. The object is read from JSON through a Moshi adapter that is
 * generated from the annotations. Every key matches its property name.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.selvinor.coupon_data.dto.CouponPaymentRequest

/**
 * Moshi's generated adapter fails with a JsonDataException when locationId, durationInMinutes or
 * parkingFee is missing or null, because only these three are non-nullable. Every other property,
 * activities and coupon included, becomes null when absent.
 */
@JsonClass(generateAdapter = true)
data class GetOnStreetTicketDetailsResponse(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "checkinTime") val checkinTime: String?,
    @Json(name = "checkoutTime") val checkoutTime: String?,
    @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String?,
    @Json(name = "vehicleType") val vehicleType: String?,
    @Json(name = "parkingLocation") val parkingLocation: String?,
    @Json(name = "locationId") val locationId: Int,
    @Json(name = "locationSlotNumber") val locationSlotNumber: String?,
    @Json(name = "durationInMinutes") val durationInMinutes: Int,
    @Json(name = "ticketNumber") val ticketNumber: String?,
    @Json(name = "parkingFee") val parkingFee: Int,
    @Json(name = "convenienceFee") val convenienceFee: Int?,
    @Json(name = "mdrFee") val mdrFee: Int?,
    @Json(name = "appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @Json(name = "subTotalCharge") val subTotalCharge: Int?,
    @Json(name = "activities") val activities: List<GetTicketDetailItemResponse>?,
    @Json(name = "coupon") val coupon: CouponPaymentRequest?,
    @Json(name = "couponApplied") val couponApplied: Boolean?,
    @Json(name = "platformFee") val platformFee: Int?,
    @Json(name = "actualPlatformFee") val actualPlatformFee: Int?,
    @Json(name = "ticketStatus") val ticketStatus: String?
)
