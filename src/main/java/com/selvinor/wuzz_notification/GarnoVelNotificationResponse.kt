/*
 * Describes the notification payload that Moshi parses from JSON, with one nullable property per
 * key and a nested SmartTagExitImage object. Any key missing from the JSON leaves the property at
 * its default. The property wuzzNumber is filled from the key smartTagIdentifier, so renaming the
 * property does not change the JSON it reads.
 */
package com.selvinor.wuzz_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only showSmartTagExitImage defaults to false rather than null when its key is absent; an
 * explicit JSON null still yields null.
 */
@JsonClass(generateAdapter = true)
data class GarnoVelNotificationResponse(
    @Json(name = "checkInTime")
    val checkInTime: String? = null,
    @Json(name = "checkOutTime")
    val checkOutTime: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "locationName")
    val locationName: String? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "smartTagChallengeUrl")
    val smartTagChallengeUrl: String? = null,
    @Json(name = "smartTagExitImage")
    val smartTagExitImage: SmartTagExitImage? = null,
    @Json(name = "ticketUuid")
    val ticketUuid: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "autoApproveTimeoutTime")
    val autoApproveTimeoutTime: String? = null,
    @Json(name = "autoApproveSetting")
    val autoApproveSetting: String? = null,
    @Json(name = "showSmartTagExitImage")
    val showSmartTagExitImage: Boolean? = false,
    @Json(name = "smartTagIdentifier")
    val wuzzNumber: String? = null,
    @Json(name = "vehicleType")
    val vehicleType: String? = null,
    @Json(name = "totalParkingFee")
    val totalParkingFee: Int? = null
)
