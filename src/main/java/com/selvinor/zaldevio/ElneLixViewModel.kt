/*
 * Turns a quick-book ticket id into one of five events for the activity to observe. It does this
 * by running BookingStatusLoader, which is handed this view model itself, so the event fields
 * below are where the loader's results land.
 */
package com.selvinor.zaldevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ObservedOnceLiveData
import app.parking4.SyncClient
import app.parking5.ParkingLockRequiredData
import app.quickbook.extend.ExtendQuickBookRequiredData
import app.zaldevio.BookingStatusLoader
import elnelix.ui.PendingQuickBookPaymentRequiredData
import kotlinx.coroutines.launch

class ElneLixViewModel(
    val repository: SyncClient,
): ViewModel() {

    val extendEvent = ObservedOnceLiveData<PendingQuickBookPaymentRequiredData?>()
    val pendingEvent = ObservedOnceLiveData<ExtendQuickBookRequiredData?>()
    val errorEvent = ObservedOnceLiveData<ParkingLockRequiredData?>()
    val successEvent = ObservedOnceLiveData<Any?>()
    val loadingEvent = ObservedOnceLiveData<Boolean?>()

    /** Loads the quick booking of [ticketId] and publishes where it goes next (BookingStatusLoader). */
    fun fetchQuickBookTicket(ticketId: String?) {
        // viewModelScope cancels the load once the view model is cleared. Each call launches a
        // fresh load without stopping earlier ones.
        viewModelScope.launch { BookingStatusLoader(this@ElneLixViewModel, ticketId).load() }
    }
}
