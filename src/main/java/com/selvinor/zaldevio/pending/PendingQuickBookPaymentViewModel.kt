/*
 * Holds the state of the pending quick-book payment screen: LiveData for values and one-shot
 * events, the chosen payment method and coupon, and two flags. submitIfPending turns a payment
 * marked pending into a single refresh event.
 */
package com.selvinor.zaldevio.pending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import ticket.QuickBookUseCase
import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel
import app.parking4.SyncClient
import app.payment.ParkingDisplayInfo
import kotlinx.coroutines.launch

class PendingQuickBookPaymentViewModel(
    val pendingRepository: QuickBookUseCase,
    val defaultDispatcher: QuickBookUseCase,
    val repository: SyncClient,
    val checkoutUseCase: ProfileTracker,
) : ViewModel() {

    val loadingLiveData = MutableLiveData<ParkingDisplayInfo?>()
    val resultLiveData = MutableLiveData<Any?>()
    val navigateEvent = ObservedOnceLiveData<Boolean?>()
    val showDialogEvent = ObservedOnceLiveData<Boolean?>()
    val toastEvent = ObservedOnceLiveData<Boolean?>()
    val openUrlEvent = ObservedOnceLiveData<String?>()
    val refreshEvent = ObservedOnceLiveData<Any?>()
    val closeEvent = ObservedOnceLiveData<Any?>()
    val snackbarEvent = ObservedOnceLiveData<Any?>()
    val retryEvent = ObservedOnceLiveData<Any?>()

    var selectedPayment: SelectPaymentMethodModel? = null
    /**
     * The chosen coupon; null while none is chosen.
     */
    var paymentQuote: SelectCouponModel? = null
    var isSubmitting: Boolean = false
    /**
     * Cleared by submitIfPending when it posts the refresh, so a later call posts nothing until
     * the flag is set again.
     */
    var isPaymentPending: Boolean = false

    fun submitIfPending() {
        if (isPaymentPending) {
            viewModelScope.launch {
                // The flag is cleared before posting so the refresh fires once per pending mark.
                // postValue delivers on the main thread, and repeated posts made before delivery
                // collapse into the last one.
                isPaymentPending = false
                refreshEvent.postValue(true)
            }
        }
    }

}
