package com.selvinor.user_digital_parking_ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import liveevent.MutableLiveEvent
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

    /**
     * Loads the city list first, then the tickets for those cities. The callback runs only after
     * digitalParkingTicket is set. Results other than Success or Error fire nothing, and an
     * unverified phone fires isShowProfile without any request.
     */
    fun getData(callback: () -> Unit, exceptionCallback: (Any?) -> Unit) {
        viewModelScope.launch {
            try {
                if (profileTracker.isPhoneVerified()) {
                    when (val resultGetCityList = getCityListUseCase.invoke()) {
                        is RequestContext.Success -> {
                            when (val result =
                                getDigitalParkingTicketUseCase.getDigitalParkingTickets(
                                    resultGetCityList.model ?: emptyList()
                                )) {
                                is RequestContext.Success -> {
                                    digitalParkingTicket.setValue(result.model)
                                    callback.invoke()
                                }

                                is RequestContext.Error -> {
                                    // A ticket failure sends the whole result, while a city
                                    // failure sends only its e on errorGM.
                                    error.call(result)
                                }

                                else -> Unit
                            }
                        }

                        is RequestContext.Error -> {
                            errorGM.call(resultGetCityList.e)
                        }

                        else -> Unit
                    }
                } else {
                    isShowProfile.call()
                }
            } catch (e: Exception) {
                // A thrown exception fires neither error event, only this callback.
                exceptionCallback.invoke(e)
            }
        }
    }
}
