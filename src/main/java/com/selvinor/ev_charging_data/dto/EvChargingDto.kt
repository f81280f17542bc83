/*
 * Describes one EV charging record as JSON, mapping ten keys to nullable string properties of the
 * same name. Each property defaults to null, so any key may be missing, and
 * EvChargingDtoJsonAdapter reads and writes it.
 */
package com.selvinor.ev_charging_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values that look numeric or time-based, such as energyUsedInKwh, are kept as raw strings here.
 */
@JsonClass(generateAdapter = true)
data class EvChargingDto(
    @Json(name = "bookingCheckoutTime")
    val bookingCheckoutTime: String? = null,
    @Json(name = "endTime")
    val endTime: String? = null,
    @Json(name = "energyUsedInKwh")
    val energyUsedInKwh: String? = null,
    @Json(name = "latestQuickbookChargingHistoryId")
    val latestQuickbookChargingHistoryId: String? = null,
    @Json(name = "locationName")
    val locationName: String? = null,
    @Json(name = "quickbookChargingHistoryStatus")
    val quickbookChargingHistoryStatus: String? = null,
    @Json(name = "quickbookStatus")
    val quickbookStatus: String? = null,
    @Json(name = "quickbookUuid")
    val quickbookUuid: String? = null,
    @Json(name = "slotName")
    val slotName: String? = null,
    @Json(name = "startTime")
    val startTime: String? = null,
)
