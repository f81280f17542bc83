/*
 * Holds the main and secondary text from the snake_case keys, each null when absent.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StructuredFormattingDto(
    @Json(name = "main_text") val mainText: String? = null,
    @Json(name = "secondary_text") val secondaryText: String? = null
)
