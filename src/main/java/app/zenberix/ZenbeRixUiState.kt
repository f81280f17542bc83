/*
 * Holds the whole UI state of an on-street parking session as one immutable data class, which
 * callers replace with copy inside a flow update so each change yields a new snapshot. Its
 * properties cover the session itself (ticket, activity, location, vehicle and time strings) and
 * the inputs to the fee request (payment method, coupon and durations). They also hold the request
 * results (fee details and error values) and single-purpose flags for dialogs, loading indicators,
 * a timer and navigation. The no-argument constructor supplies the starting values before a
 * session is loaded.
 */
package app.zenberix

import app.coupon2.SelectCouponModel
import app.error.ErrorInfo2
import app.insurance.ui.OnStreetFeeDetailsModel
import app.parking.OnStreetPaymentError
import app.parking.OnStreetTicketPayment
import app.payment5.SelectPaymentMethodModel
import kotlin.Pair
import kotlin.Triple

/**
 * The time properties are strings; lastActivityCheckInTime and lastActivityCheckOuTime are read
 * with Instant.parse when the fee is requested, so those two must be ISO-8601 instants.
 * isGenericError and isOnStreetPaymentError hold the error object itself rather than a Boolean,
 * with null meaning no error. goToReceipt works the same way, holding the payment to show or null.
 */
data class ZenbeRixUiState(
    val currentPaymentMethod: SelectPaymentMethodModel?,
    val currentCoupon: SelectCouponModel?,
    val currentDuration:Long,
    val currentPaymentDuration:Long,
    val isPendingTicket: Boolean,
    val ticketNumber: String?,
    val ticketUuid: String?,
    val activityUuid: String?,
    val activityType: String?,
    val isOnline: Boolean,
    val locationId: Int,
    val locationName: String?,
    val locationSlotNumber: String?,
    val vehiclePlateNumber: String?,
    val vehicleType: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val lastActivityCheckInTime: String?,
    val lastActivityCheckOuTime: String?,
    val durationInMinutes: Long,
    val durationLeft: Triple<String,String,String>,
    val onStreetFeeDetailsModel: OnStreetFeeDetailsModel?,
    val coupon: SelectCouponModel?,
    val showPaymentDetailsSkeleton: Boolean,
    val showEndSessionConfirm: Boolean,
    val showPaymentExpired: Boolean,
    val startTimer:Boolean,
    val isPointsUsed: Boolean,
    val isCouponApplied: Boolean,
    val isProgressBarLoading: Boolean,
    val isPaymentLoading: Boolean,
    val isProgressDialogLoading: Boolean,
    val isTicketHasBeenPaid: Boolean,
    val isGenericError: ErrorInfo2?,
    val isOnStreetPaymentError: OnStreetPaymentError?,
    val goToPaymentWebView: Pair<String,String>,
    val goToReceipt: OnStreetTicketPayment?,
    val finishActivity: Boolean
) {
    /** The screen before its session has loaded: nothing chosen, online, no flags set. */
    constructor() : this(
        currentPaymentMethod = null, currentCoupon = null, currentDuration = 0L, currentPaymentDuration = 0L,
        isPendingTicket = false, ticketNumber = null, ticketUuid = null, activityUuid = null, activityType = null,
        isOnline = true, locationId = 0, locationName = null, locationSlotNumber = null, vehiclePlateNumber = null,
        vehicleType = null, checkInTime = null, checkOutTime = null, lastActivityCheckInTime = null,
        lastActivityCheckOuTime = null, durationInMinutes = 0L, durationLeft = Triple("", "", ""),
        onStreetFeeDetailsModel = null, coupon = null, showPaymentDetailsSkeleton = false, showEndSessionConfirm = false,
        showPaymentExpired = false, startTimer = false, isPointsUsed = false, isCouponApplied = false,
        isProgressBarLoading = false, isPaymentLoading = false, isProgressDialogLoading = false,
        isTicketHasBeenPaid = false, isGenericError = null, isOnStreetPaymentError = null,
        goToPaymentWebView = Pair("", ""), goToReceipt = null, finishActivity = false
    )
}
