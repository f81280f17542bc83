/*
 * Moshi model of one page of AlviNorDto items, with total page and element counts, each of which
 * may be null.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAlviNorResponse(
    @Json(name = "totalPages")
    val totalPages: Int?,
    @Json(name = "totalElements")
    val totalElements: Int?,
    @Json(name = "pageElements")
    val pageElements: List<AlviNorDto>?,
)
