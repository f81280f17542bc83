package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as p_2

import com.selvinor.coupon_data.dto.CouponPaymentRequest

/**
 * Here locationId, durationInMinutes and parkingFee are non-null Int, unlike the request, so every
 * construction must supply them. All other fields may be null.
 */
@p_2(generateAdapter = true)
data class GetOnStreetTicketDetailsResponse(
    @k_2(name = "uuid") val uuid: String?,
    @k_2(name = "checkinTime") val checkinTime: String?,
    @k_2(name = "checkoutTime") val checkoutTime: String?,
    @k_2(name = "vehiclePlateNumber") val vehiclePlateNumber: String?,
    @k_2(name = "vehicleType") val vehicleType: String?,
    @k_2(name = "parkingLocation") val parkingLocation: String?,
    @k_2(name = "locationId") val locationId: Int,
    @k_2(name = "locationSlotNumber") val locationSlotNumber: String?,
    @k_2(name = "durationInMinutes") val durationInMinutes: Int,
    @k_2(name = "ticketNumber") val ticketNumber: String?,
    @k_2(name = "parkingFee") val parkingFee: Int,
    @k_2(name = "convenienceFee") val convenienceFee: Int?,
    @k_2(name = "mdrFee") val mdrFee: Int?,
    @k_2(name = "appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @k_2(name = "subTotalCharge") val subTotalCharge: Int?,
    @k_2(name = "activities") val activities: List<GetTicketDetailItemResponse>?,
    @k_2(name = "coupon") val coupon: CouponPaymentRequest?,
    @k_2(name = "couponApplied") val couponApplied: Boolean?,
    @k_2(name = "platformFee") val platformFee: Int?,
    @k_2(name = "actualPlatformFee") val actualPlatformFee: Int?,
    @k_2(name = "ticketStatus") val ticketStatus: String?
)
