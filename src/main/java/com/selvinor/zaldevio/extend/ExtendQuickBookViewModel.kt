package com.selvinor.zaldevio.extend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import app.history2.HistoryRepository
import app.parking4.SyncClient
import app.quickbook.extend.ExtendQuickBookFetchAction
import kotlinx.coroutines.launch

/**
 * Holds the extend screen's state and one-shot events.
 */
class ExtendQuickBookViewModel(
    private val extendUseCase: ProfileTracker,
    private val historyRepository: HistoryRepository,
    private val ticketRepository: SyncClient,
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean?>()
    val successLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = MutableLiveData<String?>()
    val finishLiveData = MutableLiveData<Ticket?>()
    val navigateEvent = ObservedOnceLiveData<Ticket?>()
    val showDialogEvent = ObservedOnceLiveData<Boolean>()
    val toastEvent = ObservedOnceLiveData<String?>()
    val openUrlEvent = ObservedOnceLiveData<String?>()
    val refreshEvent = ObservedOnceLiveData<Boolean>()
    val closeEvent = ObservedOnceLiveData<Boolean>()
    val snackbarEvent = ObservedOnceLiveData<String?>()
    val validationEvent = ObservedOnceLiveData<String?>()
    val shareEvent = ObservedOnceLiveData<Boolean>()
    val retryEvent = ObservedOnceLiveData<Boolean?>()
    val dismissEvent = ObservedOnceLiveData<Boolean>()

    /**
     * Stays 0 until an extension is chosen.
     */
    var extensionEndTime: Long = 0
    var selectedExtension: Payment.ModePricePair? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var extensionQuote: Price
    var isSubmitting: Boolean = false
    var hasPendingExtension: Boolean = false
    var extensionRepository: ExtendQuickBookFetchAction.RequiredData? = null

    /**
     * The flag is cleared before the refresh is posted, so a pending extension triggers at most
     * one refresh; without it, nothing happens.
     */
    fun submitIfPending() {
        if (hasPendingExtension) {
            viewModelScope.launch {
                hasPendingExtension = false
                refreshEvent.postValue(true)
            }
        }
    }

}
