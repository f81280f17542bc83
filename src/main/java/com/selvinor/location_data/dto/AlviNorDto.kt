/*
 * Holds one record read from or written to JSON by AlviNorDtoJsonAdapter, with eleven nullable
 * fields keyed by the names in each @Json annotation.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a key absent from the JSON and a key given as null both end up
 * null.
 */
@JsonClass(generateAdapter = true)
data class AlviNorDto(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "rating") val rating: Int? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "reviewStatus") val reviewStatus: String? = null,
    @Json(name = "locationId") val locationId: Int? = null,
    @Json(name = "locationName") val locationName: String? = null,
    @Json(name = "ticketId") val ticketId: Int? = null,
    @Json(name = "accountId") val accountId: Int? = null,
    @Json(name = "totalAmount") val totalAmount: Int? = null,
    @Json(name = "accountName") val accountName: String? = null
)
