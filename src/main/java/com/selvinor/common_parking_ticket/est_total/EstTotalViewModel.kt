/*
 * Holds the estimated-total screen's state. fetchEstTotal launches EstTotalLoadLambda in
 * viewModelScope and passes it this ViewModel with the six session, ticket, vehicle and time
 * strings, so the block can report back. estTotal keeps the latest data for observers, while
 * showError and showSuccess are ObservedOnceLiveData streams.
 */
package com.selvinor.common_parking_ticket.est_total

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ObservedOnceLiveData
import estimate.EstTotalLoadLambda
import kotlinx.coroutines.launch
import app.parking3.TicketFetcher

class EstTotalViewModel(
    private val ticketFetcher: TicketFetcher
) : ViewModel() {

    private val _estTotal = MutableLiveData<EstTotalData?>()
    val estTotal: LiveData<EstTotalData?>
        get() = _estTotal

    private val _showError = ObservedOnceLiveData<EstTotalError?>()
    val showError: ObservedOnceLiveData<EstTotalError?>
        get() = _showError

    private val _showSuccess = ObservedOnceLiveData<EstTotalData?>()
    val showSuccess: ObservedOnceLiveData<EstTotalData?>
        get() = _showSuccess

    fun fetchEstTotal(
        anprSessionObject: String?,
        ticketId: String?,
        vehicleDescription: String?,
        captureAt: String?,
        arrivalStr: String?,
        currentStr: String?,
    ) {
        // Each call starts its own coroutine and does not cancel earlier loads. All of them stop
        // when the ViewModel is cleared.
        viewModelScope.launch(
            block = EstTotalLoadLambda(
                viewModel = this,
                anprSessionObject = anprSessionObject,
                ticketId = ticketId,
                vehicleDescription = vehicleDescription,
                captureAt = captureAt,
                arrivalStr = arrivalStr,
                currentStr = currentStr,
                completion = null,
            )
        )
    }
}
