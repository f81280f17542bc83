package com.selvinor.zaldevio.extend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import ticket.QuickBookUseCase
import app.coupon2.SelectCouponModel
import app.payment.ParkingDisplayInfo
import app.payment5.SelectPaymentMethodModel
import app.quickbook.extend.ExtendQuickBookRequiredData
import app.parking4.SyncClient
import app.parking5.ParkingLockRequiredData
import kotlinx.coroutines.launch
import app.quickbook.extend.ExtendQuickBookFetchAction
import app.quickbook.extend.LoadExtendQuickBookCoroutine
import org.threeten.bp.ZonedDateTime

/**
 * Holds the extend screen's state and one-shot events.
 */
class ExtendQuickBookViewModel(
    val extendUseCase: ProfileTracker,
    val quickBookRepository: QuickBookUseCase,
    val ticketRepository: SyncClient,
) : ViewModel() {

    val loadingLiveData = MutableLiveData<ParkingDisplayInfo?>()
    val successLiveData = MutableLiveData<Pair<ZonedDateTime, ZonedDateTime>?>()
    val errorLiveData = MutableLiveData<String?>()
    val finishLiveData = MutableLiveData<Pair<Boolean, String?>?>()
    val navigateEvent = ObservedOnceLiveData<ExtendQuickBookRequiredData?>()
    val showDialogEvent = ObservedOnceLiveData<Pair<Boolean, Long>>()
    val toastEvent = ObservedOnceLiveData<Triple<Boolean, Long, ExtendQuickBookRequiredData>>()
    val openUrlEvent = ObservedOnceLiveData<String?>()
    val refreshEvent = ObservedOnceLiveData<Any?>()
    val closeEvent = ObservedOnceLiveData<Any?>()
    val snackbarEvent = ObservedOnceLiveData<Boolean>()
    /** The parking lock of the booking, set by the payment panel's lock button; the screen opens the lock screen. */
    val validationEvent = ObservedOnceLiveData<ParkingLockRequiredData?>()
    val shareEvent = ObservedOnceLiveData<Boolean>()
    val retryEvent = ObservedOnceLiveData<Any?>()
    val dismissEvent = ObservedOnceLiveData<String?>()

    /**
     * Stays 0 until an extension is chosen.
     */
    var extensionEndTime: Long = 0
    var selectedExtension: SelectPaymentMethodModel? = null
    /**
     * The chosen coupon; null while none is chosen.
     */
    var extensionQuote: SelectCouponModel? = null
    var isSubmitting: Boolean = false
    var hasPendingExtension: Boolean = false
    lateinit var extendQuickBookRequiredData: ExtendQuickBookRequiredData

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

    /**
     * Prices the chosen extension again (its length, payment method, points and coupon); once the pay button
     * marked it pending, pays for it at that price.
     */
    fun refreshSummary() {
        viewModelScope.launch {
            val failure = closeEvent.value
            ExtendQuickBookFetchAction(this@ExtendQuickBookViewModel).invoke()
            if (hasPendingExtension) {
                hasPendingExtension = false
                // A quote that failed (a new error on closeEvent) is shown, not paid.
                if (closeEvent.value === failure) LoadExtendQuickBookCoroutine(this@ExtendQuickBookViewModel).invoke()
            }
        }
    }
}
