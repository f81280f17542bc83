/*
 * Holds one fee-calculation response as an immutable value whose properties map onto JSON keys of
 * the same spelling, which Moshi reads and writes through the matching adapter class.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except useCouponMembership is nullable with no default, so a missing key simply
 * leaves null. useCouponMembership defaults to false, which is why the adapter tracks in a mask
 * whether that key was present.
 */
@JsonClass(generateAdapter = true)
data class CalculateTicketFeeResponse(
    @Json(name = "actualPlatformFee")
    val actualPlatformFee: Int?,
    @Json(name = "convenienceFee")
    val convenienceFee: Int?,
    @Json(name = "discountConvenienceFee")
    val discountConvenienceFee: Int?,
    @Json(name = "appliedDiscountAmount")
    val appliedDiscountAmount: Int?,
    @Json(name = "featureType")
    val featureType: String?,
    @Json(name = "fee")
    val fee: Int?,
    @Json(name = "insuranceFee")
    val insuranceFee: Int?,
    @Json(name = "insuranceType")
    val insuranceType: String?,
    @Json(name = "mdrFee")
    val mdrFee: Int?,
    @Json(name = "mdrFeeUser")
    val mdrFeeUser: Int?,
    @Json(name = "mdrPaidBy")
    val mdrPaidBy: String?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "paymentProvider")
    val paymentProvider: String?,
    @Json(name = "platformFee")
    val platformFee: Int?,
    @Json(name = "totalAmount")
    val totalAmount: Int?,
    @Json(name = "uuid")
    val uuid: String?,
    val useCouponMembership: Boolean = false,
)
