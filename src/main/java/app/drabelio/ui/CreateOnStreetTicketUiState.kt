/*
 * Holds one immutable snapshot of the on-street ticket creation screen. It covers the chosen
 * location, vehicle, payment method, coupon and durations, plus flags for sheets, navigation
 * targets, loading and errors.
 */
package app.drabelio.ui

import app.coupon2.SelectCouponModel
import app.error.ErrorInfo2
import onstreet.search.OnStreetLocationModel
import app.insurance.ui.OnStreetFeeDetailsModel
import app.parking.OnStreetPaymentError
import app.parking.OnStreetTicketPayment
import app.payment5.SelectPaymentMethodModel
import selectvehicle.SelectVehicleModel

/**
 * Location, vehicle, slotNumber, both durations and goToPaymentWebView have no defaults and must
 * be given on every construction. The rest start as null or false, except isOnline, which starts
 * true. New states can be made with copy(). OnStreetTicketScreen hides the fee row while
 * onStreetFeeDetailsModel is null.
 */
data class CreateOnStreetTicketUiState(
    val onStreetLocationModel: OnStreetLocationModel,
    val onStreetFeeDetailsModel: OnStreetFeeDetailsModel? = null,
    val currentVehicle: SelectVehicleModel,
    val currentPaymentMethod: SelectPaymentMethodModel? = null,
    val currentCoupon: SelectCouponModel? = null,
    val isPointsUsed: Boolean = false,
    val isOnline: Boolean = true,
    val slotNumber: String,
    val initialDuration: Long,
    val currentDuration: Long,
    val showSelectLocation: Boolean = false,
    val showLocationInfoGuide: Boolean = false,
    val showSelectPayment: Boolean = false,
    val showSelectVehicle: Boolean = false,
    val goToPaymentWebView: Pair<String, String?>,
    val goToOnStreetGuide: Boolean = false,
    val goToScanQr: Boolean = false,
    val isProgressBarLoading: Boolean = false,
    val isPaymentLoading: Boolean = false,
    val isGenericError: ErrorInfo2? = null,
    val isOnStreetPaymentError: OnStreetPaymentError? = null,
    val showPaymentDetailsSkeleton: Boolean = false,
    val goToReceipt: OnStreetTicketPayment? = null
)
