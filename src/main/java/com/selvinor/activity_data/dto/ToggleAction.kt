/*
 * Holds one toggle action read from or written to JSON, with four optional text fields that all
 * default to null.
 */
package com.selvinor.activity_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToggleAction(
    @Json(name = "label") val label: String? = null,
    @Json(name = "latitude") val latitude: String? = null,
    @Json(name = "longitude") val longitude: String? = null,
    @Json(name = "type") val type: String? = null
)
