/*
 * Holds a place's optional geometry, decoded from the JSON key geometry.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlaceDetailsDto(
  @Json(name="geometry")
  public val geometry: GeometryDto? = null,
)
