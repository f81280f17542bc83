/*
 * Holds one quick-book entry as it appears in JSON: vehicle, account, booked and actual check-in
 * and checkout times kept as plain strings, status, location and slot. @JsonClass asks Moshi to
 * generate the adapter, and each @Json name fixes the key used for reading and writing.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and mutable. Only cancelReason has a default, so it is the only
 * argument that can be omitted when constructing an instance in code.
 */
@JsonClass(generateAdapter = true)
data class QuickBookItemResponse(
    @Json(name = "uuid")
    var uuid: String?,
    @Json(name = "vehicleId")
    var vehicleId: Int?,
    @Json(name = "vehicleType")
    var vehicleType: String?,
    @Json(name = "vehiclePlateNumber")
    var vehiclePlateNumber: String?,
    @Json(name = "accountId")
    var accountId: Int?,
    @Json(name = "bookingCheckinTime")
    var bookingCheckinTime: String?,
    @Json(name = "bookingCheckoutTime")
    var bookingCheckoutTime: String?,
    @Json(name = "actualCheckinTime")
    var actualCheckinTime: String?,
    @Json(name = "actualCheckoutTime")
    var actualCheckoutTime: String?,
    @Json(name = "quickbookStatus")
    var quickbookStatus: String?,
    @Json(name = "locationId")
    var locationId: Int?,
    @Json(name = "locationName")
    var locationName: String?,
    @Json(name = "locationSlotId")
    var locationSlotId: Int?,
    @Json(name = "locationSlotName")
    var locationSlotName: String?,
    @Json(name = "cancelReason")
    var cancelReason: String? = null
)
