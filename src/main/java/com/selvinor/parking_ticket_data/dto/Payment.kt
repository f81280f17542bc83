/*
 * Holds one payment record read from JSON by Moshi: amounts, fees, discount, coupon, method,
 * status and reference number. Every property is nullable, so an absent or null key becomes null
 * and does not fail the parse.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "appliedDiscountAmount")
    val appliedDiscountAmount: Int?,
    @Json(name = "convenienceFee")
    val convenienceFee: Int?,
    @Json(name = "couponCode")
    val couponCode: String?,
    @Json(name = "entityId")
    val entityId: Int?,
    @Json(name = "entityType")
    val entityType: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "mdrFee")
    val mdrFee: Int?,
    @Json(name = "mdrPaidBy")
    val mdrPaidBy: String?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "paymentMethodName")
    val paymentMethodName: String?,
    @Json(name = "paymentStatus")
    val paymentStatus: String?,
    @Json(name = "refNumber")
    val refNumber: String?,
    @Json(name = "totalAmount")
    val totalAmount: Int?,
    @Json(name = "uuid")
    val uuid: String?
)
