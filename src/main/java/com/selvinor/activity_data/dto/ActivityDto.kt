/*
 * Holds one activity entry as decoded from JSON, with each JSON key bound to the property of the
 * same name. Every property is nullable and defaults to null, so any subset of keys may be absent,
 * and toggleAction holds a nested decoded object.
 */
package com.selvinor.activity_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with ActivityDtoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ActivityDto(
    @Json(name = "actionType") val actionType: String? = null,
    @Json(name = "buttonLabel") val buttonLabel: String? = null,
    @Json(name = "checkinTime") val checkinTime: String? = null,
    @Json(name = "checkoutTime") val checkoutTime: String? = null,
    @Json(name = "entityType") val entityType: String? = null,
    @Json(name = "identifier") val identifier: String? = null,
    @Json(name = "locationName") val locationName: String? = null,
    @Json(name = "leftContent") val leftContent: String? = null,
    @Json(name = "rightContent") val rightContent: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "toggleAction") val toggleAction: ToggleAction? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null,
    @Json(name = "createdFrom") val createdFrom: String? = null
)
