/*
 * Holds the fee breakdown of an on-street price calculation as read from JSON; every amount is an
 * Int, discountType is the only String, and all eleven properties are nullable.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With this annotation, Moshi uses CalculateOnStreetPriceResponseJsonAdapter, found by name,
 * instead of reflecting over the class.
 */
@JsonClass(generateAdapter = true)
data class CalculateOnStreetPriceResponse(
    @Json(name = "onStreetFee") val onStreetFee: Int?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "discountAmount") val discountAmount: Int?,
    @Json(name = "discountType") val discountType: String?,
    @Json(name = "appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @Json(name = "subTotalFee") val subTotalFee: Int?,
    @Json(name = "mdrFee") val mdrFee: Int?,
    @Json(name = "convenienceFee") val convenienceFee: Int?,
    @Json(name = "totalFee") val totalFee: Int?,
    @Json(name = "platformFee") val platformFee: Int?,
    @Json(name = "actualPlatformFee") val actualPlatformFee: Int?
)
