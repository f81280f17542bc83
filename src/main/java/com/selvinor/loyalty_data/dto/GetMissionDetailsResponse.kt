/*
 * Holds one mission's detail payload as read by Moshi; every property is nullable, so a key that
 * is missing or null in the JSON becomes null here.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The loyaltyDetails key maps to loyaltyDetailDtos, so the JSON and Kotlin names differ for that
 * one list.
 */
@JsonClass(generateAdapter = true)
data class GetMissionDetailsResponse(

	@Json(name = "accomplishment")
	val accomplishment: Int?,

	@Json(name = "activatedAt")
	val activatedAt: String?,

	@Json(name = "bannerImageUrl")
	val bannerImageUrl: String?,

	@Json(name = "buttonAccountVerified")
	val buttonAccountVerified: Boolean?,

	@Json(name = "description")
	val description: String?,

	@Json(name = "expiredAt")
	val expiredAt: String?,

	@Json(name = "iconImageUrl")
	val iconImageUrl: String?,

	@Json(name = "loyaltyDetails")
	val loyaltyDetailDtos: List<LoyaltyDetailDto>?,

	@Json(name = "loyaltyType")
	val loyaltyType: String?,

	@Json(name = "points")
	val points: Int?,

	@Json(name = "timePeriod")
	val timePeriod: Int?,

	@Json(name = "title")
	val title: String?,

	@Json(name = "totalTask")
	val totalTask: Int?
)
