/*
 * Holds the price breakdown for a quick booking, read from JSON by a Moshi-generated adapter that
 * maps each field to the key of the same name.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every amount is a nullable Int. Only discountAmount and discountType default to null. Only
 * platformFee and actualPlatformFee are read-only, and the other fields can be reassigned.
 */
@JsonClass(generateAdapter = true)
data class CalculateQuickBookPriceResponse(
    @Json(name = "quickbookFee")
    var quickbookFee: Int?,
    @Json(name = "extensionFee")
    var extensionFee: Int?,
    @Json(name = "penaltyFee")
    var penaltyFee: Int?,
    @Json(name = "discountAmount")
    var discountAmount: Int? = null,
    @Json(name = "discountType")
    var discountType: String? = null,
    @Json(name = "appliedDiscountAmount")
    var appliedDiscountAmount: Int?,
    @Json(name = "subTotalFee")
    var subTotalFee: Int?,
    @Json(name = "mdrFee")
    var mdrFee: Int?,
    @Json(name = "convenienceFee")
    var convenienceFee: Int?,
    @Json(name = "totalFee")
    var totalFee: Int?,
    @Json(name = "platformFee")
    val platformFee: Int?,
    @Json(name = "actualPlatformFee")
    val actualPlatformFee: Int?,
)
