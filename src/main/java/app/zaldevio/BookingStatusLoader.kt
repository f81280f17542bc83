/*
 * Fetches one quick-book ticket by the UUID given at construction and turns it into one event on
 * the view model, with a loading flag around the work. load raises model.loadingEvent, asks
 * model.repository for the ticket, and then publishes one of four things: a device summary, an
 * ExtendQuickBookRequiredData, a PendingQuickBookPaymentRequiredData, or the failure reason. It
 * then lowers the loading flag. The two data objects are built from the same ticket fields with
 * the same null defaults (0 for numbers, empty text for strings). They differ in the timestamps
 * and status flags they carry.
 */
package app.zaldevio

import app.core.toDeviceSummary
import app.ui.ArticleMapper
import app.result.Success
import app.result.Failure
import org.threeten.bp.Instant
import com.selvinor.zaldevio.ElneLixViewModel
import elnelix.ui.PendingQuickBookPaymentRequiredData
import app.quickbook.extend.ExtendQuickBookRequiredData
import app.payment.ParkingDisplayInfo
import app.parking4.QuickBookTicket

/**
 * Holds the view model it writes to and a ticket UUID that may be null; with a null UUID, load
 * only toggles the loading flag.
 */
class BookingStatusLoader(
   private val model: ElneLixViewModel,
   private val qrParkingActivityUUID: String?
)
{
    suspend fun load()
    {
        // The flag is raised before the null check, so even a null UUID gives observers a
        // true-then-false pair on loadingEvent.
        model.loadingEvent.value = true
        if (qrParkingActivityUUID == null)
        {
            model.loadingEvent.value = false
            return
        }
        // The repository call suspends here; each arm below ends in exactly one write of
        // ticket-derived data to the model.
        when (val res = model.repository.getQuickBookTicket(qrParkingActivityUUID))
        {
            is Success ->
            {
                // Success must carry a QuickBookTicket here; any other value makes this cast throw
                // before any event is written.
                val activity = res.value as QuickBookTicket
                val isPending = activity.activityStatus == "PENDING"
                // Example: activityStatus "ACTIVE" with quickBookStatus "ONGOING" is neither
                // pending nor penalty nor reserved, so it builds extend data; activityStatus
                // "PENDING" goes to the payment data whatever its quickBookStatus.
                val qbStatus = activity.quickBookStatus
                // Pending and penalty tickets go to payment; reserved ones go to the parking lock; the rest can be extended
                if (!isPending && qbStatus != "PENALTY")
                {
                    if (qbStatus == "RESERVED")
                    {
                        // Reserved tickets publish only the device summary, on errorEvent; no fee
                        // or coupon mapping is done for them.
                        model.errorEvent.value = activity.toDeviceSummary()
                    }
                    else
                    {
                        // The coupon is mapped and marked selected; a null coupon stays null.
                        val selectedCoupon =
                           activity.coupon?.let { ArticleMapper.toDataModel(it) }?.apply { isSelected = true }
                        // isOverStayed is true only when now is after a parsable
                        // bookingCheckOutTime, and runCatching turns a missing or malformed time
                        // into false. isParkingLockUsed is true as soon as actualCheckOutTime is
                        // set, and couponApplied == true counts a null flag as false. extensionFee
                        // and appliedDiscountAmount are passed through with no default.
                        model.pendingEvent.value = ExtendQuickBookRequiredData(
                           ticketUuid = activity.uuid,
                           activityUuid = activity.activityUuid,
                           activityType = activity.activityType,
                           locationId = activity.locationId ?: 0,
                           locationName = activity.locationName ?: "",
                           locationSlotId = activity.locationSlotId ?: 0,
                           locationSlotNumber = activity.locationSlotName ?: "",
                           vehiclePlateNumber = activity.vehicle?.plateNumber ?: "",
                           vehicleType = activity.vehicle?.vehicleType ?: "",
                           checkInTime = activity.bookingCheckInTime ?: "",
                           checkOutTime = activity.bookingCheckOutTime ?: "",
                           formattedParkingSpotName = activity.formattedParkingSpot ?: "",
                           quickBookFeeDetailsModel = ParkingDisplayInfo(
                              totalExtensionFee = activity.extensionFee,
                              convenienceFee = activity.penaltyFee ?: 0,
                              feeToPay = activity.convenienceFee ?: 0,
                              totalAmount = activity.totalAmount ?: 0,
                              appliedDiscount = activity.appliedDiscountAmount,
                              payoutAmount = activity.quickbookFee ?: 0,
                              platformFee = activity.platformFee ?: 0,
                              adjustedPrice = activity.penaltyFee ?: 0,
                              actualPlatformFee = activity.actualPlatformFee ?: 0
                           ),
                           coupon = selectedCoupon,
                           isCouponApplied = activity.couponApplied == true,
                           isOverStayed = runCatching { Instant.now().compareTo(Instant.parse(activity.bookingCheckOutTime)) > 0 }.getOrDefault(false),
                           quickBookParkingLockRequiredData = activity.toDeviceSummary(),
                           isBluetoothConnection = activity.deviceConnection == "BLUETOOTH",
                           evStatus = activity.evStatus,
                           isParkingLockUsed = activity.actualCheckOutTime != null
                        )
                    }
                }
                else
                {
                    // This is the same coupon mapping as in the extend branch and gives a
                    // separate, freshly mapped object.
                    val selectedCoupon =
                       activity.coupon?.let { ArticleMapper.toDataModel(it) }?.apply { isSelected = true }
                    // isPenalty is true exactly for PENALTY tickets, so a false isPenalty means
                    // the ticket came here by being pending. Unlike the extend data, this one
                    // carries the actual and last-activity check-in and check-out times, passed
                    // through without defaults.
                    model.extendEvent.value = PendingQuickBookPaymentRequiredData(
                       ticketUuid = activity.uuid,
                       activityUuid = activity.activityUuid,
                       activityType = activity.activityType,
                       locationId = activity.locationId ?: 0,
                       locationName = activity.locationName ?: "",
                       locationSlotId = activity.locationSlotId ?: 0,
                       locationSlotNumber = activity.locationSlotName ?: "",
                       vehiclePlateNumber = activity.vehicle?.plateNumber ?: "",
                       vehicleType = activity.vehicle?.vehicleType ?: "",
                       checkInTime = activity.bookingCheckInTime ?: "",
                       checkOutTime = activity.bookingCheckOutTime ?: "",
                       actualCheckInTime = activity.actualCheckInTime,
                       actualCheckOutTime = activity.actualCheckOutTime,
                       lastActivityCheckInTime = activity.lastActivityCheckInTime,
                       lastActivityCheckOutTime = activity.lastActivityCheckOutTime,
                       quickBookFeeDetailsModel = ParkingDisplayInfo(
                          totalExtensionFee = activity.extensionFee,
                          convenienceFee = activity.penaltyFee ?: 0,
                          feeToPay = activity.convenienceFee ?: 0,
                          totalAmount = activity.totalAmount ?: 0,
                          appliedDiscount = activity.appliedDiscountAmount,
                          payoutAmount = activity.quickbookFee ?: 0,
                          platformFee = activity.platformFee ?: 0,
                          adjustedPrice = activity.penaltyFee ?: 0,
                          actualPlatformFee = activity.actualPlatformFee ?: 0
                       ),
                       coupon = selectedCoupon,
                       isCouponApplied = activity.couponApplied == true,
                       isPenalty = activity.quickBookStatus == "PENALTY",
                       isOnGoing = activity.quickBookStatus == "ONGOING",
                       isBluetoothConnection = activity.deviceConnection == "BLUETOOTH",
                       unlockSpot = activity.toDeviceSummary()
                    )
                }
            }

            is Failure ->
            {
                // The failure reason is the only value published on this path.
                model.successEvent.value = res.reason
            }
        }
        // Reached after both Success and Failure; the null-UUID path clears the flag itself before
        // returning.
        model.loadingEvent.value = false
    }
}
