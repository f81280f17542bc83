/*
 * Holds the inputs for creating an on-street ticket for Moshi serialization; every property is
 * nullable, so any of them may be left null.
 */
package com.selvinor.on_street_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOnStreetTicketRequest(
    val durationInMinutes: Int?,
    val locationId: Int?,
    val locationSlotNumber: String?,
    val vehicleId: Int?,
    val paymentMethod: String?,
    val walletIdentifier: String?,
    val walletId: Int?,
    val coupon: CouponPaymentRequest?,
    val subTotalCharge: Int?,
    val refNumber: String?,
    val usePoints: Boolean?,
)
