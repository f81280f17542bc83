/*
 * Request body carrying a reason string that is non-null in Kotlin, sent under the key "reason".
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WuzzDeactivateRequest(
    @Json(name = "reason") val reason: String
)
