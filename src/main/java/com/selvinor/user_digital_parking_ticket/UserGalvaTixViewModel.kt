package com.selvinor.user_digital_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import app.dialog.ObservedOnceLiveData as MutableLiveEvent
import app.ticket.UserGalvaTixRequiredData
import app.history2.PaymentRemoteSource
import app.payment5.SelectPaymentMethodModel
import app.analytics.ProfileTracker
import app.parking3.TicketFetcher
import javax.inject.Inject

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
    val error = MutableLiveEvent<Any>()
    val errorGM = MutableLiveEvent<Any>()
    val isShowProfile = MutableLiveEvent<Unit>()
    val isDisconnect = MutableLiveEvent<Any>()
    val isPopupCity = MutableLiveEvent<Unit>()
    val isReset = MutableLiveEvent<Unit>()
    val isLogout = MutableLiveEvent<Unit>()
    val isCityListSuccess = MutableLiveEvent<Boolean>()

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
}
