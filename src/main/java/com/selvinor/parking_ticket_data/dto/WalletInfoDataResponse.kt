package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any subset of keys parses.
 */
@JsonClass(generateAdapter = true)
data class WalletInfoDataResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "type") val type: String? = null,
)
