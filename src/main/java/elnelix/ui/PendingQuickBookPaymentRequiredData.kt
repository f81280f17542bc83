/*
 * Holds one pending quick-book, as the extension functions read it from resultLiveData; isPenalty
 * decides which check-in and check-out strings they price and log.
 */
package elnelix.ui

import app.coupon2.SelectCouponModel
import app.parking5.ParkingLockRequiredData
import app.payment.ParkingDisplayInfo

/**
 * Time strings must be ISO-8601 instants accepted by Instant.parse, and a nullable one must be set
 * whenever its branch uses it.
 */
data class PendingQuickBookPaymentRequiredData(
    val ticketUuid : String?,
    val activityUuid : String?,
    val activityType: String?,
    val locationId: Int,
    val locationName: String,
    val locationSlotId: Int,
    val locationSlotNumber: String,
    val vehiclePlateNumber : String,
    val vehicleType : String,
    val checkInTime : String,
    val checkOutTime : String,
    val actualCheckInTime : String?,
    val actualCheckOutTime : String?,
    val lastActivityCheckInTime : String?,
    val lastActivityCheckOutTime : String?,
    val quickBookFeeDetailsModel : ParkingDisplayInfo,
    val coupon: SelectCouponModel?,
    val isCouponApplied : Boolean,
    val isPenalty : Boolean,
    val isOnGoing : Boolean,
    val isBluetoothConnection : Boolean,
    val unlockSpot: ParkingLockRequiredData?
)
