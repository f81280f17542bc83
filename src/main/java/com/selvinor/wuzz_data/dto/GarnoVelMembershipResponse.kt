/*
 * Wraps one membership record under the JSON key "data", which may be null.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarnoVelMembershipResponse(
    @Json(name = "data") val data: GarnoVelMembershipDto?,
)
