/*
 * Holds one payment record of a quick-book history entry, with every field nullable so a missing
 * or null key becomes null.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi generate the adapter that the payments list delegate uses.
 */
@JsonClass(generateAdapter = true)
data class QuickBookHistoryPaymentDto(
    @Json(name="amount") val amount: Int?,
    @Json(name="appliedDiscountAmount") val appliedDiscountAmount: Int?,
    @Json(name="convenienceFee") val convenienceFee: Int?,
    @Json(name="couponCode") val couponCode: String?,
    @Json(name="entityId") val entityId: Int?,
    @Json(name="entityType") val entityType: String?,
    @Json(name="id") val id: Int?,
    @Json(name="mdrFee") val mdrFee: Int?,
    @Json(name="mdrPaidBy") val mdrPaidBy: String?,
    @Json(name="paymentMethod") val paymentMethod: String?,
    @Json(name="paymentMethodName") val paymentMethodName: String?,
    @Json(name="paymentStatus") val paymentStatus: String?,
    @Json(name="refNumber") val refNumber: String?,
    @Json(name="totalAmount") val totalAmount: Int?,
    @Json(name="uuid") val uuid: String?,
)
