package com.selvinor.common_parking_ticket.payment_summary

import app.account.AppStateRepository
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ObservedOnceLiveData
import app.ui.holder.ServiceHolder
import kotlinx.coroutines.launch
import app.ovo.PlatformFetcher
import app.payment5.SelectPaymentMethodModel
import app.paymentsummary.loadPaymentItemsCoroutine
import app.melsato.ResolverRepository

class PaymentSummaryViewModel(
    private val paymentLogRepository: ResolverRepository,
    val paymentMethodsUseCase: PlatformFetcher,
    val analyticsTracker: ServiceHolder,
    val paymentRepository: AppStateRepository,
    val promoCodeUseCase: ProfileTracker
) : ViewModel() {
    var selectedPaymentMethod: SelectPaymentMethodModel? = null
    var selectedPaymentCode: String? = null

    val paymentMethodSelection = ObservedOnceLiveData<SelectPaymentMethodModel?>()
    val cardPaymentState = ObservedOnceLiveData<Any?>()
    val walletState = ObservedOnceLiveData<Any?>()
    val paymentSummary = ObservedOnceLiveData<Any?>()
    val cardSelected = ObservedOnceLiveData<Pair<Boolean, Boolean>>()
    val bankSelected = ObservedOnceLiveData<Pair<Boolean, Boolean>>()
    val loadingState = ObservedOnceLiveData<Any?>()
    val errorState = ObservedOnceLiveData<Any?>()
    val successState = ObservedOnceLiveData<Any>()
    val dialogVisibility = ObservedOnceLiveData<Boolean?>()
    val installmentOptions = ObservedOnceLiveData<Any?>()
    val totalAmount = ObservedOnceLiveData<Any?>()
    val discountAmount = ObservedOnceLiveData<Any?>()
    val taxAmount = ObservedOnceLiveData<Any?>()
    val serviceFee = ObservedOnceLiveData<Any?>()
    val payButtonState = ObservedOnceLiveData<Any?>()
    val confirmationDialog = ObservedOnceLiveData<Any?>()
    val navigationEvent = ObservedOnceLiveData<Any?>()
    val snackbarMessage = ObservedOnceLiveData<Any?>()
    val refreshEvent = ObservedOnceLiveData<Any?>()
    val balanceState = ObservedOnceLiveData<Any?>()
    val tokenState = ObservedOnceLiveData<Any?>()

    fun setInstallments(installment: Int?) {
        // A null installment starts no load and emits nothing.
        if (installment == null) return

        viewModelScope.launch { loadPaymentItemsCoroutine(this@PaymentSummaryViewModel, installment) }
    }

    fun selectPaymentMethod(
        selectPaymentMethodModel: SelectPaymentMethodModel,
        isMagicKey: Boolean,
        isAppliedPoint: Boolean,
        installmentAvailable: Int?
    ) {
        // Points count only when the string is non-blank and not exactly "0": "50" gives true;
        // null, "" and "0" give false.
        val isDiscountWithPoint =
            !selectPaymentMethodModel.points.isNullOrBlank() && selectPaymentMethodModel.points != "0"
        // isOvo is checked before isShopeePay, so a method with both flags gets only the card
        // event. Any other method opens the dialog instead.
        if (selectPaymentMethodModel.isOvo) {
            cardSelected.setValue(Pair(isDiscountWithPoint, isMagicKey))
        } else if (selectPaymentMethodModel.isShopeePay) {
            bankSelected.setValue(Pair(isDiscountWithPoint, isMagicKey))
        } else {
            dialogVisibility.setValue(true)
        }

        // Emitted after the method-specific event.
        paymentMethodSelection.setValue(selectPaymentMethodModel)
        // For a blacklisted method with points applied, items load for the installment, and
        // nothing happens when it is null. Otherwise a success event is sent.
        if (selectPaymentMethodModel.isBlackListed) {
            if (isAppliedPoint) {
                setInstallments(installmentAvailable)
            } else {
                successState.setValue(Any())
            }
        }
    }
}
