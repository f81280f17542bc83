package com.selvinor.wallet_data.dto

import Me.Json
import Me.JsonClass

/**
 * Both fields are nullable, so absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class TopUpOvoInstructionDto(
    @Json(name = "balance")
    val balance: Int?,
    @Json(name = "instructions")
    val instructions: List<InstructionDto>?
)
