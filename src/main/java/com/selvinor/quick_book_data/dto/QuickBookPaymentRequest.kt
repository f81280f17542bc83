/*
 * Request body for paying a quick booking: payment method and wallet, an optional coupon, the
 * subtotal, a reference number, a points flag, the check-in and check-out times, the slot and the
 * vehicle.
 */
package com.selvinor.quick_book_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JsonClass with generateAdapter has Moshi use a dedicated adapter; only coupon has a default, so
 * callers must pass every other argument, null included.
 */
@JsonClass(generateAdapter = true)
data class QuickBookPaymentRequest(
    @Json(name = "paymentMethod")
    var paymentMethod: String?,

    @Json(name = "walletIdentifier")
    var walletIdentifier: String?,

    @Json(name = "walletId")
    var walletId: Int?,

    @Json(name = "coupon")
    var coupon: CouponPaymentRequest? = null,

    @Json(name = "subTotalCharge")
    var subTotalCharge: Int?,

    @Json(name = "refNumber")
    var refNumber: String?,

    @Json(name = "usePoints")
    var usePoints: Boolean?,

    @Json(name = "checkinTime")
    var checkinTime: String?,

    @Json(name = "checkoutTime")
    var checkoutTime: String?,

    @Json(name = "locationSlotId")
    var locationSlotId: Int?,

    @Json(name = "vehicleId")
    var vehicleId: Int?,

    @Json(name = "vehicleType")
    var vehicleType: String?,

    @Json(name = "vehiclePlateNumber")
    var vehiclePlateNumber: String?
)
