/*
 * Holds one on-street parking history record as it comes from JSON, including its fees, times,
 * location and a nested list of payment entries. Every property is nullable, so a JSON key that is
 * absent or null gives null instead of failing the parse. Times stay as raw strings, with no date
 * parsing here.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnStreetHistoryDto(
    @Json(name = "appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @Json(name = "checkinTime") val checkinTime: String?,
    @Json(name = "checkoutTime") val checkoutTime: String?,
    @Json(name = "convenienceFee") val convenienceFee: Int?,
    @Json(name = "durationInMinutes") val durationInMinutes: Int?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "id") val id: Int?,
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "locationName") val locationName: String?,
    @Json(name = "locationSlotNumber") val locationSlotNumber: String?,
    @Json(name = "mdrFee") val mdrFee: Int?,
    @Json(name = "onStreetFee") val onStreetFee: Int?,
    @Json(name = "payments") val payments: List<OnStreetPaymentHistoryDto>?,
    @Json(name = "rating") val rating: Int?,
    @Json(name = "refundAmount") val refundAmount: Int?,
    @Json(name = "reviewId") val reviewId: Int?,
    @Json(name = "ticketNumber") val ticketNumber: String?,
    @Json(name = "totalAmount") val totalAmount: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String?,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
)
