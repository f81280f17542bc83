/*
 * Loads digital parking tickets in viewModelScope: for a member whose phone is verified it reads
 * the city list, then the tickets for those cities, stores them and runs callback, while each
 * failure goes to its own event.
 */
package com.selvinor.user_digital_parking_ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// UserGalvaTixViewModel's city-list load, moved unchanged: it reads RequestContext, getCityListUseCase.invoke()
// and getDigitalParkingTickets, which no file declares (the digital ticket screen reads the ticket through
// fetchTicket instead). Left out.
internal class UserGalvaTixViewModel2 : ViewModel() {
    fun getData(callback: () -> Unit, exceptionCallback: (Any?) -> Unit) {
        viewModelScope.launch {
            try {
                if (profileTracker.isPhoneVerified()) {
                    when (val resultGetCityList = getCityListUseCase.invoke()) {
                        is RequestContext.Success -> {
                            // A null city list is sent as an empty list rather than stopping the
                            // load.
                            when (val result =
                                getDigitalParkingTicketUseCase.getDigitalParkingTickets(
                                    resultGetCityList.model ?: emptyList()
                                )) {
                                is RequestContext.Success -> {
                                    // The tickets are stored before callback runs, so callback
                                    // already sees them.
                                    digitalParkingTicket.setValue(result.model)
                                    callback.invoke()
                                }

                                is RequestContext.Error -> {
                                    error.call(result)
                                }

                                else -> Unit
                            }
                        }

                        is RequestContext.Error -> {
                            // A failed city load passes only its `e`; a failed ticket load passes
                            // the whole result.
                            errorGM.call(resultGetCityList.e)
                        }

                        else -> Unit
                    }
                } else {
                    // An unverified phone skips both requests.
                    isShowProfile.call()
                }
            } catch (e: Exception) {
                exceptionCallback.invoke(e)
            }
        }
    }
}
