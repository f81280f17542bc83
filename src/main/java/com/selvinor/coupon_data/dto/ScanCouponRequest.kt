/*
 * Request body for scanning a coupon, with four nullable string fields.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanCouponRequest(
    val couponCode: String?,
    val entityUuid: String?,
    val entityType: String?,
    val locationId: String?
)
