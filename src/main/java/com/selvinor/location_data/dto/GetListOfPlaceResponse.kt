/*
 * Moshi model of a place-prediction list whose predictions field defaults to null.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetListOfPlaceResponse(
    @Json(name = "predictions")
    val predictions: List<LocationPredictionDto>? = null,
)
