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
import app.ovo.Wallet
import app.result.Result2
import app.result.Success
import app.coupon2.SelectCouponModel
import app.paymentsummary.OpenCouponLambda
import app.paymentsummary.checkSelectedItemChanged
import com.selvinor.select_insurance.FetchInsurancesUseCase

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

    /** Where the summary reads the ticket's wallet (FetchTicketLambda): [getTicket]. */
    val ticketRepository get() = this

    /** The linked wallet (app.ovo.Wallet) of [paymentMethod] among the account's wallets; null when it is not linked. */
    suspend fun getTicket(paymentMethod: String): Result2 = when (val result = paymentMethodsUseCase.fetchPage(0, false)) {
        is Success -> Success((result.value as List<*>).firstOrNull { (it as Wallet).paymentMethod == paymentMethod })
        else -> result
    }

    /** The entity uuid whose coupon list the summary opens (PaymentSummaryDispatcher 22 -> else). */
    val openSelectCoupons = ObservedOnceLiveData<String?>()
    /** An applied coupon whose details the summary opens, with whether it can be removed. */
    val openCouponDetails = ObservedOnceLiveData<Pair<SelectCouponModel, Boolean>>()
    /** The coupon the member ticked in the coupon list (PaymentSummaryResultHandler), handed to the host to save. */
    val selectedCoupon = ObservedOnceLiveData<SelectCouponModel?>()
    /** The coupon the ticket holds, with its applied flag: the coupon card shows it. */
    val appliedCoupon = ObservedOnceLiveData<Pair<SelectCouponModel?, Boolean>>()

    /**
     * A wallet picked in the summary's list (PaymentSummaryDispatcher 24): checkSelectedItemChanged asks for the PIN
     * when the wallet needs it and a PIN is stored ([serviceFee]), or hands a changed wallet on ([snackbarMessage]).
     */
    suspend fun selectPaymentMethod(selectPaymentMethodModel: SelectPaymentMethodModel) =
        checkSelectedItemChanged(selectPaymentMethodModel, this)

    /** The insurances a ticket can have (the DI sets it; loadParkingTicketsCoroutine reads them through [getTickets]). */
    var insuranceSource: FetchInsurancesUseCase? = null

    /** The insurances offered for the ticket [ticketUuid] (app.insurance.Insurance). */
    suspend fun getTickets(ticketUuid: String?): Result2 = insuranceSource!!.invoke(ticketUuid)

    /** The insurance type the member picked in the summary's list (PaymentSummaryDispatcher 23), handed to the host. */
    val selectedInsurance = ObservedOnceLiveData<String?>()

    /**
     * The insurance row tapped (PaymentSummaryDispatcher 11): while the ticket's insurance can change ([paymentUpdated])
     * its insurances are listed with [paymentId] ticked, else the row keeps what the ticket has (loadParkingTicketsCoroutine).
     */
    suspend fun confirmPayment(paymentUpdated: Boolean, fragmentName: String?, paymentId: String?) =
        app.paymentsummary.loadParkingTicketsCoroutine(paymentUpdated, this, fragmentName, paymentId)

    /** The coupon card's tracking event (OpenCouponLambda). */
    suspend fun trackParkingTicketCoupon() = OpenCouponLambda(this)()
}
