/*
 * Request body carrying only an approval status, which may be null.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarnoVelRequest(
    @Json(name = "approvalStatus") val approvalStatus: String?
)
