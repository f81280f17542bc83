/*
 * Holds the display text, icon and url of one instruction, each optional and mutable after
 * parsing.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstructionDto(
    @Json(name = "displayText")
    var displayText: String?,
    @Json(name = "icon")
    var icon: String?,
    @Json(name = "url")
    var url: String?
)
