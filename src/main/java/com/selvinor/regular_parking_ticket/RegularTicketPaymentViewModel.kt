/*
 * Holds the state of a regular parking ticket payment screen: live data for ticket details and fee
 * refreshes, a set of one-shot event streams for the screen to observe, and mutable wallet, coupon
 * and points selections. refreshIfNeeded reruns requestRegularTicketPayment in viewModelScope only
 * while shouldFetchData is set. submitTicketPayment reports the location, vehicle, amount, wallet
 * and coupon through the tracker, and paymentDone guards it. regularTicketPaymentRequiredData must
 * be assigned before any submission.
 */
package com.selvinor.regular_parking_ticket

import app.analytics.ProfileTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import kotlinx.coroutines.launch
import app.dialog.ObservedOnceLiveData
import app.history2.PaymentRemoteSource
import app.payment5.SelectPaymentMethodModel
import ticketpayment.RegularTicketDetailsViewData
import app.payment.data.RegularTicketPaymentRequiredData
import app.parking3.TicketFetcher
import fee.summary.TotalFeeModel
import ticketpayment.requestRegularTicketPayment
import app.payment4.PaymentError
import app.parking3.ParkingError
import parcel.viewdata.ParkingTicketReceiptUiState

class RegularTicketPaymentViewModel(
    private val useCase: ProfileTracker,
    internal val remoteSource: PaymentRemoteSource,
    internal val paymentRepository: TicketFetcher
) : ViewModel() {

    val ticketState = MutableLiveData(RegularTicketDetailsViewData())
    val refreshSignal = MutableLiveData<TotalFeeModel?>()

    val navigateEvent = ObservedOnceLiveData<Boolean>()
    val showErrorEvent = ObservedOnceLiveData<Boolean>()
    val showToastEvent = ObservedOnceLiveData<Triple<Int, Boolean, SelectCouponModel?>>()
    val dismissEvent = ObservedOnceLiveData<Unit>()
    val openWalletEvent = ObservedOnceLiveData<Boolean>()
    val paymentSuccessEvent = ObservedOnceLiveData<PaymentError>()
    val paymentFailureEvent = ObservedOnceLiveData<ParkingError>()
    val retryEvent = ObservedOnceLiveData<String>()
    val openTermsEvent = ObservedOnceLiveData<Boolean>()
    val scanStartEvent = ObservedOnceLiveData<ParkingTicketReceiptUiState>()
    val scanResultEvent = ObservedOnceLiveData<ParkingTicketReceiptUiState>()
    val backEvent = ObservedOnceLiveData<Pair<String, String>>()



    var isLoading = false
    /**
     * While this is false, refreshIfNeeded does nothing.
     */
    var shouldFetchData = false
    /**
     * Once this is true, further submitTicketPayment calls return at once until something clears
     * it.
     */
    var paymentDone = false

    /**
     * submitTicketPayment reads this, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var regularTicketPaymentRequiredData: RegularTicketPaymentRequiredData
    var wallet: SelectPaymentMethodModel? = null
    var couponInfo: SelectCouponModel? = null
    /** Whether the account's points pay part of the ticket (the payment panel's points switch). */
    var isPointsApply = false

    fun refreshIfNeeded() {
        if (shouldFetchData) {
            // The request is tied to viewModelScope, so clearing the view model cancels it.
            viewModelScope.launch {
                requestRegularTicketPayment()
            }
        }
    }

    /**
     * A missing string becomes "-" and a null amount becomes 0, so every key is always present in
     * the map; an amount of 15000 is sent as 15000.0. paymentDone is set only after fillDeviceInfo
     * returns, so if that call throws, a later call reports again.
     */
    internal suspend fun submitTicketPayment(amount: Int?) {
        if (paymentDone) return

        val data = regularTicketPaymentRequiredData
        val eventData = hashMapOf<String, Any>(
            "locationName" to (data.locationName ?: "-"),
            "vehicleType" to (data.vehicleType ?: "-"),
            "insuranceType" to "-",
            "Total Parking Fee" to (amount?.toFloat() ?: 0L),
            "walletName" to (wallet?.paymentMethodName ?: "-"),
            "couponCode" to (couponInfo?.couponCode ?: "-")
        )
        useCase.fillDeviceInfo(
            "Ezi Scan Ticket",
            eventData, true
        )
        paymentDone = true
    }

}
