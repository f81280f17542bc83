/*
 * Holds two nullable strings read from the JSON keys "en" and "id".
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteMessage(
    @Json(name = "en") val en: String?,
    @Json(name = "id") val id: String?
)
