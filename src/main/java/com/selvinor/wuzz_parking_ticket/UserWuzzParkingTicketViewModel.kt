package com.selvinor.wuzz_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.ApplyBooleanSetting
import app.core.CouponMapper
import app.points.usecase.ApiRequestSender
import app.points.usecase.PointsUseRequester
import app.result.Failure
import app.parking3.PaymentErrorException
import app.payment4.PaymentError
import app.wallet3.WalletRepository
import insurance.select.SelectInsuranceModel
import kotlinx.coroutines.launch
import onstreet.toDomainModel
import app.analytics.ProfileTracker
import app.callbacks.LogInitialLoadEvent
import app.callbacks.SaveTicketRecord
import app.callbacks.loadWuzz
import app.coupon.Coupon
import app.coupon2.SelectCouponModel
import app.history2.PaymentRemoteSource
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
 * paymentSource pays a ticket (PaymentRemoteSource.submitPayment); ticketSource (kind 2) reads a ticket by its uuid
 * and changes its payment setting ([launchRequest]); walletSettings keeps the member's wallet settings (points flag,
 * coupon) once a change is saved.
 */
class UserWuzzParkingTicketViewModel(
    internal val profileTracker: ProfileTracker,
    private val paymentSource: PaymentRemoteSource,
    private val ticketSource: PaymentRemoteSource,
    walletSettings: WalletRepository,
    /** The QR-out terms acceptance (label 5: AccountApi.acceptWuzzQrOutTnc), [getRefreshPhoneVerificationToken]. */
    private val tncSource: app.account.RemoteCaller? = null,
) : ViewModel() {

    /** Stores whether points pay along (ApplyBooleanSetting). */
    val pointsUseRequester = PointsUseRequester(walletSettings)

    /** Stores the saved coupon (SubmitTicketDetails). */
    val ticketSubmitter = ApiRequestSender(walletSettings)

    /** Keeps the wallet chosen for the ticket as the member's wallet (app.callbacks.SaveTicketRecord). */
    val objectWrapper = WalletRecordStore(walletSettings)

    val parkingTicketRequiredData = MutableLiveData<UserWuzzParkingTicketRequiredData?>()
    val isLoadingPayment = MutableLiveData<Boolean>()
    var selectedPaymentMethod: SelectPaymentMethodModel? = null
    var selectedCoupon: SelectCouponModel? = null
    var isAutoRenewEnabled: Boolean = false
    /** The insurance type chosen in the payment summary ("" = none chosen). */
    var selectedInsurance: String = ""
    val paymentSummary = MutableLiveData<List<Any?>>()
    val showErrorEvent = MutableLiveData<Any?>()
    val wuzzItemExpired = MutableLiveData<Any?>()
    val loadErrorEvent = MutableLiveData<Any?>()

    /** Accepts the QR-out terms for the member (app.callbacks.refreshWuzz); answers the acceptance date. */
    suspend fun getRefreshPhoneVerificationToken(): Result2 = tncSource!!.call()

    /** The date the member accepted the QR-out terms on, as the backend answered it (app.callbacks.refreshWuzz). */
    var token: Any? = null

    /** The accepted terms' date, posted once they are accepted: the screen then opens the exit QR sheet. */
    val qrOutTermsAccepted = MutableLiveData<String?>()

    /** The terms were accepted: the ticket holds their date from now on, and the exit QR sheet opens. */
    fun onTokenRefreshed() {
        val date = token as String?
        parkingTicketRequiredData.value = parkingTicketRequiredData.value?.copy(termAndConditionQrOutDate = date)
        qrOutTermsAccepted.value = date
    }

    /** The summary's insurance choice, as its handler names it. */
    var pendingInput: String
        get() = selectedInsurance
        set(value) { selectedInsurance = value }

    /** The summary's points switch: whether points pay along (the pay request's usePoints). */
    var selectedFlag: Boolean
        get() = isAutoRenewEnabled
        set(value) { isAutoRenewEnabled = value }

    /** The points choice that goes with a wallet picked in the payment summary's list (MultiActionFunction 0). */
    var paymentMethodChecked: Boolean
        get() = selectedFlag
        set(value) { selectedFlag = value }

    /** The points switch as shown; a refused change puts it back. */
    val autoRenewState = MutableLiveData<Boolean>()

    /** The points switch once its change was saved. */
    val enabledState = MutableLiveData<Boolean>()

    /** The ticket's insurance once a change was saved, and whether it can still be changed. */
    val insuranceData = MutableLiveData<Pair<SelectInsuranceModel?, Boolean?>>()

    /** The saved coupon: (coupon, applied, removable). */
    val selectCouponEvent = MutableLiveData<Triple<SelectCouponModel?, Boolean?, Boolean>>()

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
        insurance: String,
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

    /**
     * Saves the payment summary's choices as the ticket's payment setting (method, coupon, points = [selectedFlag],
     * insurance type = [pendingInput]): the setting a smart-tag ticket got at check-in is changed. The ticket as the
     * server then holds it goes to [onSuccess]; a refused change runs [onFailure] (which puts the previous choice
     * back) and shows why.
     */
    fun launchRequest(onFailure: () -> Unit, onSuccess: (Any?) -> Any?) {
        viewModelScope.launch {
            isLoadingPayment.value = true
            val result = ticketSource.submitUpdate(
                parkingTicketRequiredData.value?.ticketUuid ?: "", selectedPaymentMethod?.let(CouponMapper::toWallet),
                selectedCoupon?.toDomainModel(), selectedFlag, pendingInput, 1
            )
            if (result is Success) onSuccess(result.value) else {
                onFailure()
                showErrorEvent.value = PaymentErrorException((result as Failure).reason as PaymentError)
            }
            isLoadingPayment.value = false
        }
    }

    /**
     * The wallet picked in the ticket's payment panel (TicketScreenHandler case 8) becomes the ticket's payment
     * setting, which its exit charges, together with the coupon, points and insurance in force; once the server holds
     * it, the wallet is kept as the member's wallet too ([objectWrapper]). A refused change shows why.
     */
    suspend fun updateUserData(method: SelectPaymentMethodModel?) {
        isLoadingPayment.value = true
        val result = ticketSource.submitUpdate(
            parkingTicketRequiredData.value?.ticketUuid ?: "", method?.let(CouponMapper::toWallet),
            selectedCoupon?.toDomainModel(), selectedFlag, pendingInput, 1
        )
        if (result is Success) { SaveTicketRecord(this, method)(); selectPaymentEvent.value = method }
        else showErrorEvent.value = PaymentErrorException((result as Failure).reason as PaymentError)
        isLoadingPayment.value = false
    }

    /** A wallet saved on the ticket ([updateUserData]); the payment summary shows it (TicketScreenHandler 7). */
    val selectPaymentEvent = MutableLiveData<SelectPaymentMethodModel?>()

    /** Reads the ticket again (the payment summary's edit icon, TicketScreenHandler 6). */
    fun refresh() {
        viewModelScope.launch { loadWuzz(parkingTicketRequiredData.value?.ticketUuid ?: "") }
    }

    /** The ticket's wallet notice ([loadWalletInfo]); the screen shows it when it says so (TicketScreenHandler 15). */
    val walletInfo = MutableLiveData<app.parking3.WalletInfo?>()

    /** Reads the ticket's wallet notice, e.g. that paying it asks for the wallet PIN. */
    suspend fun loadWalletInfo() {
        val result = ticketSource.fetchWalletInfo(parkingTicketRequiredData.value?.ticketUuid ?: "")
        if (result is Success) walletInfo.value = result.value as app.parking3.WalletInfo
    }

    /** The member ticked "don't ask again" on the wallet notice (TicketScreenHandler 4): it is not shown again. */
    suspend fun fetchDigitalParkingMethod() {
        val result = ticketSource.dismissPinNotice()
        if (result is Failure) loadErrorEvent.value = result.reason
    }

    /** Stores whether points pay along. */
    suspend fun applyBooleanSetting(flag: Boolean) = ApplyBooleanSetting(this, flag)()

    /** Tracks the screen's first load ("Wuzz - Initial Load") when it was opened with a ticket ([args]). */
    suspend fun logInitialLoadEvent(args: UserWuzzParkingTicketRequiredData?) = LogInitialLoadEvent(args, this)()

    /** Tracks the paid Wuzz ticket's location. */
    suspend fun analytics(locationId: Any) {
        profileTracker.fillDeviceInfo("Wuzz - Payment Success", hashMapOf("location_id" to locationId), true)
    }
}
