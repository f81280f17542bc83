package com.selvinor.zaldevio

// The first form of ElneLixViewModel.fetchQuickBookTicket (ElneLixViewModel.kt), on a pending-ticket lookup
// (getPendingTicket, RepositoryResult, Ticket, BonApiStatusEnum) that no file declares; the screen's loader
// BookingStatusLoader (app/zaldevio) does the lookup now. Moved out unchanged; this file stays out of the build.

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ElneLixViewModel {
    fun fetchQuickBookTicket(ticketId: String?) {
        viewModelScope.launch {
            // setValue works here because viewModelScope starts on the main thread; updates inside
            // withContext(Default) must use postValue.
            loadingEvent.setValue(true)

            val bookingStatus = syncClient.getPendingTicket(ticketId)

            withContext(Dispatchers.Default) {
                // Only an UNSTARTED ticket with no start and no end time counts as pending; any
                // other status or a set time goes to extend.
                if (bookingStatus is RepositoryResult.Success && bookingStatus.data != null) {
                    val status = bookingStatus.data.status
                    if (
                        status == BonApiStatusEnum.Status.UNSTARTED.value &&
                        bookingStatus.data.endTime == null &&
                        bookingStatus.data.startTime == null
                    ) {
                        //Pending user journey
                        pendingEvent.postValue(bookingStatus.data)
                    } else {
                        //Ongoing user journey
                        extendEvent.postValue(bookingStatus.data)
                    }
                    //Show Success
                    successEvent.postValue(true)
                } else {
                    //Show Error
                    errorEvent.postValue((bookingStatus as? RepositoryResult.Error)?.exception?.message)
                }
                // Loading is cleared on both the success and error paths.
                loadingEvent.postValue(false)
            }
        }
    }
}
