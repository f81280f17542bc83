package com.selvinor.zaldevio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ObservedOnceLiveData
import app.parking4.SyncClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks which quick-book flow to open from the pending-ticket lookup.
 */
class ElneLixViewModel(
    private val syncClient: SyncClient,
): ViewModel() {

    val extendEvent = ObservedOnceLiveData<Ticket?>()
    val pendingEvent = ObservedOnceLiveData<Ticket?>()
    val errorEvent = ObservedOnceLiveData<String?>()
    val successEvent = ObservedOnceLiveData<Boolean?>()
    val loadingEvent = ObservedOnceLiveData<Boolean?>()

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
