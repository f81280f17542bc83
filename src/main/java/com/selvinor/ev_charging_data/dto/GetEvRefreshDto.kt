/*
 * Holds the nullable value carried under the JSON key time.
 */
package com.selvinor.ev_charging_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEvRefreshDto(
    @Json(name = "time")
    val time: Long?,
)
