/*
 * Moshi model for an object whose optional location field defaults to null.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeometryDto(
    @Json(name = "location")
    val location: LocationGeometryDto? = null,
)
