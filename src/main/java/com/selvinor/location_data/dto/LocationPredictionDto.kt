/*
 * Holds one place prediction from JSON. The snake_case keys place_id and structured_formatting map
 * onto camelCase properties, and all four properties are nullable with null defaults.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationPredictionDto(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "reference")
    val reference: String? = null,
    @Json(name = "place_id")
    val placeId: String? = null,
    @Json(name = "structured_formatting")
    val structuredFormatting: StructuredFormattingDto? = null,
)
