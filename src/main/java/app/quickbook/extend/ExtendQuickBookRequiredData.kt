package app.quickbook.extend

import app.payment.ParkingDisplayInfo
import app.coupon2.SelectCouponModel
import app.parking5.ParkingLockRequiredData

/**
 * ticketUuid, activityUuid, activityType, coupon and evStatus may be null; every other field must
 * be supplied.
 */
data class ExtendQuickBookRequiredData(
    val ticketUuid: String?,
    val activityUuid: String?,
    val activityType: String?,
    val locationId: Int,
    val locationName: String,
    val locationSlotId: Int,
    val locationSlotNumber: String,
    val vehiclePlateNumber: String,
    val vehicleType: String,
    val checkInTime: String,
    val checkOutTime: String,
    val formattedParkingSpotName: String,
    val quickBookFeeDetailsModel: ParkingDisplayInfo,
    val coupon: SelectCouponModel?,
    val isCouponApplied: Boolean,
    val isOverStayed: Boolean,
    val quickBookParkingLockRequiredData: ParkingLockRequiredData,
    val isBluetoothConnection: Boolean,
    val evStatus: String?,
    /** The booking was checked out through its lock (actualCheckOutTime set): the lock has no use left. */
    val isParkingLockUsed: Boolean = false,
) {
    /** The booking's slot has a parking lock (the booking names its device). */
    val hasParkingLock: Boolean get() = !quickBookParkingLockRequiredData.parkingLockDeviceId.isNullOrEmpty()
}
