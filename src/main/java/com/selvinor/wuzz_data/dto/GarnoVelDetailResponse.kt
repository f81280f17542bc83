/*
 * Holds the detail fields read from a JSON body. Each field is a nullable String except a nested
 * SmartTagExitImage and a Boolean flag, and every field has a default, so any key may be absent.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through GarnoVelDetailResponseJsonAdapter, where the JSON key
 * smartTagIdentifier fills wuzzNumber.
 */
@JsonClass(generateAdapter = true)
data class GarnoVelDetailResponse(
    @Json(name = "checkInTime") val checkInTime: String? = null,
    @Json(name = "checkOutTime") val checkOutTime: String? = null,
    @Json(name = "locationName") val locationName: String? = null,
    @Json(name = "plateNumber") val plateNumber: String? = null,
    @Json(name = "smartTagExitImage") val smartTagExitImage: SmartTagExitImage? = null,
    @Json(name = "ticketUuid") val ticketUuid: String? = null,
    @Json(name = "autoApproveTimeoutTime") val autoApproveTimeoutTime: String? = null,
    @Json(name = "autoApproveSetting") val autoApproveSetting: String? = null,
    @Json(name = "showSmartTagExitImage") val showSmartTagExitImage: Boolean = false,
    @Json(name = "smartTagIdentifier") val wuzzNumber: String? = null,
)
