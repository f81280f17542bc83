/*
 * Holds one decoded on-street ticket payment record from JSON: its timing, fees, discount, payment
 * method and the nested ticket, all as plain values.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's adapter at compile time. Every property is nullable
 * with no default, so an absent or null key decodes to null instead of failing. Timestamps stay
 * raw strings and amounts stay Int, with no parsing here. paymentStatus and paymentUrl are var, so
 * they can be reassigned after decoding; since they sit in the primary constructor, doing so also
 * changes equals and hashCode.
 */
@JsonClass(generateAdapter = true)
data class OnStreetTicketPaymentResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "deletedAt") val deletedAt: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "activityType") val activityType: String?,
    @Json(name = "activityStatus") val activityStatus: String?,
    @Json(name = "startAt") val startAt: String?,
    @Json(name = "endAt") val endAt: String?,
    @Json(name = "durationInMinutes") val durationInMinutes: Int?,
    @Json(name = "onStreetFee") val onStreetFee: Int?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "paymentRefNumber") val paymentRefNumber: String?,
    @Json(name = "paymentStatus") var paymentStatus: String?,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "statusMessage") val statusMessage: String?,
    @Json(name = "paymentMethodName") val paymentMethodName: String?,
    @Json(name = "couponCode") val couponCode: String?,
    @Json(name = "couponCategory") val couponCategory: String?,
    @Json(name = "discountAmount") val discountAmount: Int?,
    @Json(name = "discountType") val discountType: String?,
    @Json(name = "appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @Json(name = "subAmount") val subAmount: Int?,
    @Json(name = "mdrFee") val mdrFee: Int?,
    @Json(name = "convenienceFee") val convenienceFee: Int?,
    @Json(name = "paymentUrl") var paymentUrl: String?,
    @Json(name = "totalAmount") val totalAmount: Int?,
    @Json(name = "onStreetTicket") val onStreetTicket: OnStreetTicketDto?,
    @Json(name = "platformFee") val platformFee: Int?,
    @Json(name = "actualPlatformFee") val actualPlatformFee: Int?
)
