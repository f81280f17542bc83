/*
 * Holds one menu item read from JSON, where Kotlin property names differ from the JSON keys and
 * both flags default to false.
 */
package com.selvinor.ppob_data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PpobDto(
    @Json(name = "name")
    val title: String? = null,
    @Json(name = "iconUrl")
    val icon: String? = null,
    @Json(name = "webviewUrl")
    val route: String? = null,
    @Json(name = "newFeature")
    val newFeature: Boolean = false,
    @Json(name = "comingSoon")
    val comingSoon: Boolean = false
)
