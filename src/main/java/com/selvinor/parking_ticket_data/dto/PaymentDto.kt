/*
 * Holds a payment record read from JSON by Moshi, adding createdAt and updatedAt strings and
 * taking its reference number from the key paymentRefNumber.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter treats id as required, so an object whose id is missing or null fails to
 * parse. Every other absent field becomes null.
 */
@JsonClass(generateAdapter = true)
data class PaymentDto(
    @Json(name = "id")
    val id: Int,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "entityType")
    val entityType: String?,
    @Json(name = "entityId")
    val entityId: Int?,
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "paymentStatus")
    val paymentStatus: String?,
    @Json(name = "paymentMethodName")
    val paymentMethodName: String?,
    @Json(name = "totalAmount")
    val totalAmount: Int?,
    @Json(name = "mdrFee")
    val mdrFee: Int?,
    @Json(name = "appliedDiscountAmount")
    val appliedDiscountAmount: Int?,
    @Json(name = "paymentRefNumber")
    val paymentRefNumber: String?
)
