/*
 * Holds one quick-book notification payload decoded by Moshi, with every JSON key mapped
 * one-to-one onto a same-named nullable property and nested activity entries decoded as a list of
 * QuickBookActivitiesResponse.
 */
package com.selvinor.quick_book_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickBookNotificationResponse(
    @Json(name = "accountId") val accountId: Int?,
    @Json(name = "actualCheckinTime") val actualCheckinTime: String?,
    @Json(name = "actualCheckoutTime") val actualCheckoutTime: String?,
    @Json(name = "checkinTime") val checkinTime: String?,
    @Json(name = "checkoutTime") val checkoutTime: String?,
    @Json(name = "closeTo") val closeTo: String?,
    @Json(name = "convenienceFee") val convenienceFee: Int?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "deletedAt") val deletedAt: String?,
    @Json(name = "discountAmount") val discountAmount: Int?,
    @Json(name = "duration") val duration: String?,
    @Json(name = "durationInMinutes") val durationInMinutes: Int?,
    @Json(name = "entityType") val entityType: String?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "guideUrl") val guideUrl: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "locationBlockCode") val locationBlockCode: String?,
    @Json(name = "locationFloorCode") val locationFloorCode: String?,
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "locationLatitude") val locationLatitude: Double?,
    @Json(name = "locationLongitude") val locationLongitude: Double?,
    @Json(name = "locationSlotId") val locationSlotId: Int?,
    @Json(name = "locationSlotNumber") val locationSlotNumber: String?,
    @Json(name = "mdrFee") val mdrFee: Int?,
    @Json(name = "parkingFee") val parkingFee: Int?,
    @Json(name = "parkingLocation") val parkingLocation: String?,
    @Json(name = "parkingLockDeviceConnection") val parkingLockDeviceConnection: String?,
    @Json(name = "parkingLockDeviceId") val parkingLockDeviceId: String?,
    @Json(name = "penaltyFee") val penaltyFee: Int?,
    @Json(name = "quickbookFee") val quickbookFee: Int?,
    @Json(name = "quickbookStatus") val quickbookStatus: String?,
    @Json(name = "quickbookUuid") val quickbookUuid: String?,
    @Json(name = "refundAmount") val refundAmount: Int?,
    @Json(name = "reservationFee") val reservationFee: Int?,
    @Json(name = "totalAmount") val totalAmount: Int?,
    @Json(name = "totalParkingFee") val totalParkingFee: Int?,
    @Json(name = "type") val type: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String?,
    @Json(name = "vehicleType") val vehicleType: String?,
    @Json(name = "quickBookActivities") val quickBookActivities: List<QuickBookActivitiesResponse>?
)
