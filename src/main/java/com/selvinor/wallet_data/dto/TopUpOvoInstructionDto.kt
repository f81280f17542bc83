/*
 * Pairs an optional integer balance with an optional list of InstructionDto items.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopUpOvoInstructionDto(
    @Json(name = "balance")
    val balance: Int?,
    @Json(name = "instructions")
    val instructions: List<InstructionDto>?
)
