/*
 * Models one EV charging history entry that Moshi reads from or writes to JSON. Every property is
 * nullable and defaults to null, so absent keys leave nulls.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickbookEvChargeDetail(
    @Json(name = "endTime") val endTime: String? = null,
    @Json(name = "energyUsedInKwh") val energyUsedInKwh: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "quickbookChargingHistoryStatus") val quickbookChargingHistoryStatus: String? = null,
    @Json(name = "startTime") val startTime: String? = null,
    @Json(name = "enabled") val canAccessEv: Boolean? = null
)
