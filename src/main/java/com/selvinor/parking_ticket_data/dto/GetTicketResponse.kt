/*
 * Holds the ticket response as Moshi maps it from JSON, with every field nullable so that an
 * absent key leaves the field null. GetTicketResponseJsonAdapter reads and writes it.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.selvinor.coupon_data.dto.CouponDto
import com.selvinor.insurance_data.dto.InsuranceDto

/**
 * With generateAdapter = true, Moshi looks up GetTicketResponseJsonAdapter by name.
 * termAndConditionQrOutDate is the only parameter with a default, so that adapter uses the
 * defaults constructor when that key is missing.
 */
@JsonClass(generateAdapter = true)
data class GetTicketResponse(
    @Json(name = "couponApplied") val couponApplied: Boolean?,
    @Json(name = "canChangeCoupon") val canChangeCoupon: Boolean?,
    @Json(name = "ticketType") val ticketType: String?,
    @Json(name = "canUpdateInsuranceAndSmartTagSetting") val canUpdateInsuranceAndSmartTagSetting: Boolean?,
    @Json(name = "canUpdateInsuranceAndSmartTagSettingInMinutes") val canUpdateInsuranceAndSmartTagSettingInMinutes: Int?,
    @Json(name = "ticket") val ticket: TicketDto?,
    @Json(name = "coupon") val coupon: CouponDto?,
    @Json(name = "insurance") val insurance: InsuranceDto?,
    @Json(name = "termAndConditionQrOutDate") val termAndConditionQrOutDate: String? = null,
    @Json(name = "usePoints") val usePoints: Boolean?,
    @Json(name = "locationBlockDTO") val locationBlockDto: LocationBlockDto?,
    @Json(name = "agent") val agent: Boolean?,
)
