/*
 * Immutable, parcelable holder for a vehicle notification read from JSON; all four fields are
 * nullable, so any of them may be absent.
 */
package com.selvinor.vehicle_notification_api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VehicleNotificationResponse(
    @Json(name = "vehicleUuid") val vehicleUuid: String?,
    @Json(name = "textTitle") val textTitle: String?,
    @Json(name = "textContent") val textContent: String?,
    @Json(name = "canShowViolation") val canShowViolation: Boolean?,
) : Parcelable
