/*
 * Holds one menu category: its JSON "category" name and its "items" list, both optional.
 */
package com.selvinor.ppob_data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PpobMenuDto(
    @Json(name = "category")
    val title: String? = null,
    @Json(name = "items")
    val ppobList: List<PpobDto>? = null
)
