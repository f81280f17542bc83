/*
 * Holds one payment record for an activity as decoded from JSON, covering its status, references,
 * coupon and discount details, and fee breakdown. Moshi maps each JSON key onto the matching
 * constructor parameter. Fields with default values stay at those defaults when their key is
 * absent.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the adapter for this class. If id, entityId, appliedDiscountAmount
 * or undiscountedAmount is missing or null, decoding fails with an exception. The last two fees
 * have no Json annotation, so they match JSON keys by their property names.
 */
@JsonClass(generateAdapter = true)
data class QuickBookActivityPaymentResponse(
    @Json(name = "id") var id: Int,
    @Json(name = "createdAt") var createdAt: String? = null,
    @Json(name = "updatedAt") var updatedAt: String? = null,
    @Json(name = "deletedAt") var deletedAt: String? = null,
    @Json(name = "uuid") var uuid: String?,
    @Json(name = "entityType") var entityType: String?,
    @Json(name = "entityId") var entityId: Int,
    @Json(name = "entityUuid") var entityUuid: String?,
    @Json(name = "amount") var amount: Int?,
    @Json(name = "refNumber") var refNumber: String?,
    @Json(name = "paymentStatus") var paymentStatus: String?,
    @Json(name = "pgRefNumber") var pgRefNumber: String?,
    @Json(name = "paymentMethod") var paymentMethod: String?,
    @Json(name = "statusMessage") var statusMessage: String?,
    @Json(name = "paymentMethodName") var paymentMethodName: String?,
    @Json(name = "couponCode") var couponCode: String? = null,
    @Json(name = "couponCategory") var couponCategory: String? = null,
    @Json(name = "discountAmount") var discountAmount: Int? = null,
    @Json(name = "discountType") var discountType: String? = null,
    @Json(name = "appliedDiscountAmount") var appliedDiscountAmount: Int,
    @Json(name = "subAmount") var subAmount: Int?,
    @Json(name = "mdrFee") var mdrFee: Long?,
    @Json(name = "convenienceFee") var convenienceFee: Int?,
    @Json(name = "paymentUrl") var paymentUrl: String? = null,
    @Json(name = "undiscountedAmount") var undiscountedAmount: Int,
    @Json(name = "totalAmount") var totalAmount: Int?,
    val platformFee: Int?,
    val actualPlatformFee: Int?
)
