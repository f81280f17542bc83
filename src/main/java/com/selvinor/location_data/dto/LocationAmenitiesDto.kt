/*
 * Holds one amenity record parsed from JSON. Every property is nullable and defaults to null, so a
 * key that is missing or null leaves its property null. imageUrl accepts any JSON shape.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationAmenitiesDto(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "imageUrl")
    val imageUrl: Any? = null,
    @Json(name = "locationId")
    val locationId: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "visible")
    val visible: Boolean? = null
)
