package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.selvinor.coupon_data.dto.CouponPaymentRequest

/** Request payload for creating digital tickets. */
@JsonClass(generateAdapter = true)
data class CreateGalvaTixRequest(
    @param:Json(name = "paymentMethod")
    val paymentMethod: String? = null,
    @param:Json(name = "walletIdentifier")
    val walletIdentifier: String? = null,
    @param:Json(name = "walletId")
    val walletId: Int? = null,
    @param:Json(name = "coupon")
    val coupon: CouponPaymentRequest?,
    @param:Json(name = "refNumber")
    val refNumber: String? = null,
    @param:Json(name = "usePoints")
    val usePoints: Boolean? = null,
    @param:Json(name = "insuranceType")
    val insuranceType: String? = null,
)
