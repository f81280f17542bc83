/*
 * Holds one quick-book record that Moshi decodes from JSON: its vehicle, its booked and actual
 * check-in and check-out times, location and slot, device fields, status, coupon and activities.
 * Each property is filled from the JSON key named in its @Json annotation, and every property is a
 * var, so callers can change it after decoding.
 */
package com.selvinor.quick_book_data.dto

import com.selvinor.coupon_data.dto.CouponDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter treats a missing or null id, activities or couponApplied as an error,
 * because they are non-null and have no default. Fields with a null default stay null when their
 * key is absent. evChargeDetail is read from the key quickbookEvChargeDetail.
 */
@JsonClass(generateAdapter = true)
data class GetQuickBookDetailsResponse(
    @Json(name = "id")
    var id: Int,

    @Json(name = "createdAt")
    var createdAt: String?,

    @Json(name = "updatedAt")
    var updatedAt: String?,

    @Json(name = "deletedAt")
    var deletedAt: String?,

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

    @Json(name = "deviceConnection")
    var deviceConnection: String?,

    @Json(name = "deviceId")
    var deviceId: String?,

    @Json(name = "deviceKey")
    var deviceKey: String?,

    @Json(name = "formattedParkingSpot")
    var formattedParkingSpot: String?,

    @Json(name = "uuid")
    var uuid: String?,

    @Json(name = "cancelReason")
    var cancelReason: String? = null,

    @Json(name = "activities")
    var activities: List<QuickBookActivitiesResponse>,

    @Json(name = "couponApplied")
    var couponApplied: Boolean,

    @Json(name = "coupon")
    var coupon: CouponDto? = null,

    @Json(name = "closeTo")
    var closeTo: String? = null,

    @Json(name = "contactInformation")
    var contactInformation: String? = null,

    @Json(name = "quickbookEvChargeDetail")
    var evChargeDetail: QuickbookEvChargeDetail? = null
) {
}
