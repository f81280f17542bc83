package com.selvinor.wuzz_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ProfileTracker
import app.callbacks.LogInitialLoadEvent
import app.coupon.Coupon
import app.coupon2.SelectCouponModel
import app.history2.PaymentRemoteSource
import app.insurance.Insurance
import app.ovo.Wallet
import app.parking3.ParkingTicketPayment
import app.payment5.SelectPaymentMethodModel
import app.result.Result2
import app.result.Success
import parking.UserWuzzParkingTicketRequiredData
import payment.PaymentDetail

/**
 * The Wuzz member's parking ticket screen ("UserWuzzParkingTicketFragment"): loads the ticket and pays it
 * (app.callbacks.loadWuzz / payWuzz). Only the members its callers use.
 * paymentSource pays a ticket (PaymentRemoteSource.submitPayment); ticketSource (kind 2) reads a ticket by its uuid.
 */
class UserWuzzParkingTicketViewModel(
    internal val profileTracker: ProfileTracker,
    private val paymentSource: PaymentRemoteSource,
    private val ticketSource: PaymentRemoteSource,
) : ViewModel() {

    val parkingTicketRequiredData = MutableLiveData<UserWuzzParkingTicketRequiredData?>()
    val isLoadingPayment = MutableLiveData<Boolean>()
    var selectedPaymentMethod: SelectPaymentMethodModel? = null
    var selectedCoupon: SelectCouponModel? = null
    var isAutoRenewEnabled: Boolean = false
    var selectedInsurance: Insurance? = null
    val paymentSummary = MutableLiveData<List<Any>>()
    val showErrorEvent = MutableLiveData<Any?>()
    val wuzzItemExpired = MutableLiveData<Any?>()
    val loadErrorEvent = MutableLiveData<Any?>()

    /** The page of an e-wallet payment that waits on it: (method, URL); the ticket is paid there. */
    val paymentRedirect = MutableLiveData<Pair<String, String>?>()

    /** The ticket (app.parking3.ScannedParkingTicket) of [id]. */
    suspend fun getDetailTicketWuzzUseCase(id: String): Result2 = ticketSource.fetchDetails(id)

    /**
     * Pays the ticket of [parkingTicketRequiredData] with the method of [paymentDetail] (and [coupon]); on success
     * answers the ticket as it stands after the payment (ScannedParkingTicket), as payWuzz reads it; an e-wallet payment
     * that waits on its page also posts [paymentRedirect]. The insurance
     * is the ticket's own (set before paying); the pay request carries none.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun payWuzzUseCase(
        locationId: Int?,
        paymentDetail: PaymentDetail,
        coupon: Coupon?,
        isAutoRenew: Boolean,
        insurance: Insurance?,
    ): Result2 {
        val ticketUuid = parkingTicketRequiredData.value?.ticketUuid ?: ""
        val wallet = Wallet(
            paymentMethod = paymentDetail.paymentMethodCode,
            paymentMethodName = paymentDetail.paymentMethodName,
            id = paymentDetail.paymentMethodId,
        )
        val paid = paymentSource.submitPayment(null, ticketUuid, null, wallet, coupon, isAutoRenew)
        ((paid as? Success)?.value as? ParkingTicketPayment)?.takeIf { it.isAwaitingRedirect() }?.let {
            paymentRedirect.value = Pair(wallet.paymentMethod.orEmpty(), it.getRedirectUrl()!!)
        }
        return if (paid is Success) ticketSource.fetchDetails(ticketUuid) else paid
    }

    /** Tracks the screen's first load ("Wuzz - Initial Load") when it was opened with a ticket ([args]). */
    suspend fun logInitialLoadEvent(args: UserWuzzParkingTicketRequiredData?) = LogInitialLoadEvent(args, this)()

    /** Tracks the paid Wuzz ticket's location. */
    suspend fun analytics(locationId: Any) {
        profileTracker.fillDeviceInfo("Wuzz - Payment Success", hashMapOf("location_id" to locationId), true)
    }
}
