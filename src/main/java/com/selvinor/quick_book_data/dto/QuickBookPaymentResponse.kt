/*
 * Maps one JSON payment record for a quickbook activity onto a Kotlin data object, with Moshi
 * generating its adapter. Each property is read from the JSON key named in its Json annotation.
 * The nested quickbook object is decoded through the QuickBookItemResponse adapter. Fees,
 * discounts and totals are kept as plain numbers, alongside the payment status, payment method and
 * optional coupon fields.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a JSON null decodes without error. Only mdrFee is Long, while the
 * other amounts are Int. Only platformFee and actualPlatformFee are read-only; every other
 * property can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class QuickBookPaymentResponse(
    @Json(name = "id")
    var id: Int?,
    @Json(name = "createdAt")
    var createdAt: String? = null,
    @Json(name = "updatedAt")
    var updatedAt: String? = null,
    @Json(name = "deletedAt")
    var deletedAt: String? = null,
    @Json(name = "quickbook")
    var quickbook: QuickBookItemResponse? = null,

    @Json(name = "uuid")
    var uuid: String?,
    @Json(name = "activityType")
    var activityType: String?,
    @Json(name = "activityStatus")
    var activityStatus: String?,
    @Json(name = "startAt")
    var startAt: String?,
    @Json(name = "endAt")
    var endAt: String?,
    @Json(name = "durationInMinutes")
    var durationInMinutes: Int?,
    @Json(name = "quickbookFee")
    var quickbookFee: Int?,
    @Json(name = "extensionFee")
    var extensionFee: Int?,
    @Json(name = "penaltyFee")
    var penaltyFee: Int?,
    @Json(name = "paymentRefNumber")
    var paymentRefNumber: String?,
    @Json(name = "paymentStatus")
    var paymentStatus: String?,
    @Json(name = "paymentMethod")
    var paymentMethod: String?,
    @Json(name = "statusMessage")
    var statusMessage: String? = null,
    @Json(name = "paymentMethodName")
    var paymentMethodName: String?,
    @Json(name = "couponCode")
    var couponCode: String? = null,
    @Json(name = "couponCategory")
    var couponCategory: String? = null,
    @Json(name = "discountAmount")
    var discountAmount: Int? = null,
    @Json(name = "discountType")
    var discountType: String? = null,
    @Json(name = "appliedDiscountAmount")
    var appliedDiscountAmount: Int?,
    @Json(name = "subAmount")
    var subAmount: Int?,
    @Json(name = "mdrFee")
    var mdrFee: Long?,
    @Json(name = "convenienceFee")
    var convenienceFee: Int?,
    @Json(name = "paymentUrl")
    var paymentUrl: String? = null,
    @Json(name = "totalAmount")
    var totalAmount: Int?,
    @Json(name = "platformFee")
    val platformFee: Int?,
    @Json(name = "actualPlatformFee")
    val actualPlatformFee: Int?,
)
