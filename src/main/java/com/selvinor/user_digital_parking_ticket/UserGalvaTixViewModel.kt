package com.selvinor.user_digital_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import app.dialog.ObservedOnceLiveData
import app.ticket.UserGalvaTixRequiredData
import app.history2.PaymentRemoteSource
import app.payment5.SelectPaymentMethodModel
import app.analytics.ProfileTracker
import app.parking3.TicketFetcher
import javax.inject.Inject
import app.core.CouponMapper
import app.result.Failure
import app.result.Success
import onstreet.toDomainModel
import insurance.select.SelectInsuranceModel

@HiltViewModel
class UserGalvaTixViewModel @Inject constructor(
    private val profileTracker: ProfileTracker,
    private val paymentRemoteSource: PaymentRemoteSource,
    private val getDigitalParkingTicketUseCase: TicketFetcher,
    private val getCityListUseCase: TicketFetcher,
) :
    ViewModel() {

    var selectedPaymentMethod: SelectPaymentMethodModel? = null
    var selectedCoupon: SelectCouponModel? = null
    var isSelected: Boolean = false
    var selectedCode: String? = null

    /* View Model Data */
    val digitalParkingTicket = MutableLiveData<List<Any>>()
    val error = ObservedOnceLiveData<Any>()
    val errorGM = ObservedOnceLiveData<Any>()
    val isShowProfile = ObservedOnceLiveData<Unit>()
    val isDisconnect = ObservedOnceLiveData<Any>()
    val isPopupCity = ObservedOnceLiveData<Unit>()
    val isReset = ObservedOnceLiveData<Unit>()
    val isLogout = ObservedOnceLiveData<Unit>()
    val isCityListSuccess = ObservedOnceLiveData<Boolean>()

    /* The digital ticket screen's data (app.galvatix.GalvaTixFragment and its handlers) */
    val ticketLiveData = MutableLiveData<UserGalvaTixRequiredData>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Any?>()
    val successState = MutableLiveData<Any?>()
    var ticketCodeData: SelectCouponModel? = null
    var isBarcodeMode: Boolean = false
    var ticketNumber: String? = null
    var ticketData: SelectPaymentMethodModel? = null

    /** Reads the ticket from the ticket service (app.galvatix.fetchTicket). */
    internal val fetchTicketUseCase get() = paymentRemoteSource

    /** A payment method the ticket service saved for this ticket (ActionHandler 5): the payment summary shows it. */
    val selectPaymentEvent = ObservedOnceLiveData<SelectPaymentMethodModel>()

    /** A coupon the ticket service saved for this ticket, with its applied and removable flags (requests.ValueRequest 4). */
    val selectCouponEvent = ObservedOnceLiveData<Triple<SelectCouponModel?, Boolean?, Boolean?>>()

    /** The insurance the ticket service saved for this ticket and whether it can still change (ViewEventHandler 4). */
    val insuranceData = ObservedOnceLiveData<Pair<SelectInsuranceModel?, Boolean?>>()

    /** The payment summary's points switch ([isBarcodeMode], what [launchRequest] saves), as its revert names it. */
    var isAutoRenewEnabled: Boolean
        get() = isBarcodeMode
        set(value) { isBarcodeMode = value }

    /** The points switch as shown; a refused change puts it back (BooleanActionRunner 1 -> GalvaTixHandler 8). */
    val autoRenewState = MutableLiveData<Boolean>()

    /** The points switch once the ticket service saved it (ViewModelActionHandler 2). */
    val pendingFlag = MutableLiveData<Boolean>()

    /**
     * Saves the digital ticket's payment setting as its payment summary changed it (method [ticketData], coupon
     * [ticketCodeData], points [isBarcodeMode], insurance type [ticketNumber]): the setting its exit charges. The
     * ticket as the server then holds it goes to [onSuccess]; a refused change runs [onFailure] (which puts the
     * previous choice back) and shows why.
     */
    fun launchRequest(onFailure: () -> Unit, onSuccess: (Any?) -> Any?) {
        viewModelScope.launch {
            loadingState.value = true
            val result = paymentRemoteSource.submitUpdate(
                ticketLiveData.value?.ticketUuid ?: "", ticketData?.let(CouponMapper::toWallet),
                ticketCodeData?.toDomainModel(), isBarcodeMode, ticketNumber ?: "", 1
            )
            loadingState.value = false
            if (result is Success) onSuccess(result.value) else {
                onFailure()
                errorState.value = (result as Failure).reason
            }
        }
    }
}
