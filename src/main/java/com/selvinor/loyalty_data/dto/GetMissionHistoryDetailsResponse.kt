/*
 * Holds a mission history entry's details: six nullable fields filled by a Moshi reader, where any
 * key missing from the JSON stays null.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMissionHistoryDetailsResponse(
	@Json(name = "accomplishment")
	val accomplishment: Int?,

	@Json(name = "bannerImageUrl")
	val bannerImageUrl: String?,

	@Json(name = "description")
	val description: String?,

	@Json(name = "iconImageUrl")
	val iconImageUrl: String?,

	@Json(name = "points")
	val points: Int?,

	@Json(name = "title")
	val title: String?
)
