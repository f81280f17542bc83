/*
 * Request body for submitting a review, carrying a rating, a free-text comment, the selected
 * location and parking experiences, and a free-text entry for each.
 */
package com.selvinor.review.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so any subset may be sent.
 */
@JsonClass(generateAdapter = true)
data class SubmitReviewRequestDto(
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "locationExperiences")
    val locationExperiences: List<String>?,
    @Json(name = "otherLocationExperience")
    val otherLocationExperience: String?,
    @Json(name = "otherParkingExperience")
    val otherParkingExperience: String?,
    @Json(name = "parkingExperiences")
    val parkingExperiences: List<String>?,
    @Json(name = "rating")
    val rating: Int?
)
