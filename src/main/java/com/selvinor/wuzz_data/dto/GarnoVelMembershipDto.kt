/*
 * Holds one membership record parsed from JSON. The first eight fields default to null when their
 * keys are absent. The two bottom sheet fields have no default, so Kotlin code must pass them
 * explicitly.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with GarnoVelMembershipDtoJsonAdapter, which treats
 * every field as a nullable string.
 */
@JsonClass(generateAdapter = true)
data class GarnoVelMembershipDto(
    @Json(name = "approvalStatus") val approvalStatus: String? = null,
    @Json(name = "smartTagIdentifier") val smartTagIdentifier: String? = null,
    @Json(name = "ticketNumber") val ticketNumber: String? = null,
    @Json(name = "checkinTime") val checkinTime: String? = null,
    @Json(name = "checkoutTime") val checkoutTime: String? = null,
    @Json(name = "vehicleType") val vehicleType: String? = null,
    @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String? = null,
    @Json(name = "locationUniqueCode") val locationUniqueCode: String? = null,
    @Json(name = "bottomSheetTitle") val bottomSheetTitle: String?,
    @Json(name = "bottomSheetMessage") val bottomSheetMessage: String?,
)
