/*
 * Holds one quick-book history entry as parsed from JSON, with times and status as strings, fees
 * and amounts as Ints, and a nested list of payment records. Every property is nullable, so a key
 * that is null or absent gives null instead of failing the parse.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickBookHistoryDto(
    @Json(name = "actualCheckinTime") val actualCheckinTime: String?,
    @Json(name = "actualCheckoutTime") val actualCheckoutTime: String?,
    @Json(name = "appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @Json(name = "bookingCheckinTime") val bookingCheckinTime: String?,
    @Json(name = "bookingCheckoutTime") val bookingCheckoutTime: String?,
    @Json(name = "convenienceFee") val convenienceFee: Int?,
    @Json(name = "durationInMinutes") val durationInMinutes: Int?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "id") val id: Int?,
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "locationName") val locationName: String?,
    @Json(name = "locationSlotNumber") val locationSlotNumber: String?,
    @Json(name = "mdrFee") val mdrFee: Int?,
    @Json(name = "payments") val payments: List<QuickBookHistoryPaymentDto>?,
    @Json(name = "penaltyFee") val penaltyFee: Int?,
    @Json(name = "quickbookFee") val quickbookFee: Int?,
    @Json(name = "quickbookStatus") val quickbookStatus: String?,
    @Json(name = "rating") val rating: Int?,
    @Json(name = "refundAmount") val refundAmount: Int?,
    @Json(name = "reviewId") val reviewId: Int?,
    @Json(name = "totalAmount") val totalAmount: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String?,
    val platformFee: Int?,
    val actualPlatformFee: Int?
)
