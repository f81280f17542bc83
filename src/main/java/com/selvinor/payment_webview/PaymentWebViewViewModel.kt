/*
 * Drives a wallet payment page: openPaymentUrl decides how the transaction URL is shown,
 * shouldLoadUrlFromWebView spots result pages, and verifyPayment asks the repository for the
 * outcome. Outcomes become one-shot LiveData events that the activity observes. A pending outcome
 * is verified again after a delay, and each reply's redirect URL is kept in fallbackUrl.
 */
package com.selvinor.payment_webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.ObservedOnceLiveData
import app.ovo.Wallet
import app.payment.PaymentRepository
import app.result.Failure
import app.result.Success
import com.selvinor.payment_data.dto.OvoExpiredResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentWebViewViewModel @Inject constructor(
    val paymentRepository: PaymentRepository,
) : ViewModel() {

    /**
     * Set only by openPaymentUrl, so calling shouldLoadUrlFromWebView first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wallet: Wallet
    var fallbackUrl = ""

    val walletUrlEvent = ObservedOnceLiveData<String>()
    val paymentUrlEvent = ObservedOnceLiveData<String>()
    val loadingState = ObservedOnceLiveData<LoadingState>()
    val successEvent = ObservedOnceLiveData<Boolean>()
    val errorEvent = ObservedOnceLiveData<Any>()
    val backEvent = ObservedOnceLiveData<Any>()
    val cancelEvent = ObservedOnceLiveData<Any>()
    /** Set by the page's countdown timer when its time runs out. */
    val timeoutEvent = ObservedOnceLiveData<Any>()

    fun openPaymentUrl(
        transactionUrl: String,
        paymentType: String,
    ) {
        wallet = Wallet(
            paymentMethod = paymentType,
            transactionUrl = transactionUrl
        )
        wallet.transactionUrl?.let { url ->
            val transactionUrlCleaned = url.replace("u003d", "=")
                .replace("u0026", "&")
            if (wallet.isGopay()) paymentUrlEvent.value = transactionUrlCleaned
            else {
                // OVO and ShopeePay emit cancelEvent before the wallet URL; OVO opens the cleaned
                // URL, and other non-GoPay wallets open the raw one.
                if (wallet.isOvo() || wallet.isShopeePay()) cancelEvent.value = Any()
                if (wallet.isOvo()) walletUrlEvent.value = transactionUrlCleaned
                else walletUrlEvent.value = url
            }
        }
    }

    fun shouldLoadUrlFromWebView(url: String?): Boolean {
        val resultUrl = url.toString()
        when {
            wallet.isOvo() && Regex("^https://.*merchant\\.example.*").matches(resultUrl) ->
                verifyPayment(
                    paymentResultUrl = resultUrl,
                    redirectUrl = fallbackUrl.ifEmpty { wallet.transactionUrl }
                )
            // For ShopeePay every URL returns true, even when neither inner pattern starts a
            // verification.
            wallet.isShopeePay() -> {
                when {
                    Regex("^https://.*merchant\\.example.*").matches(resultUrl) -> verifyPayment(paymentResultUrl = resultUrl)
                    resultUrl.contains("result=201") -> verifyPayment(paymentResultUrl = resultUrl)
                }
            }
            wallet.isMidtrans() && (
                    resultUrl.contains("agreement-notification", ignoreCase = true) ||
                    resultUrl.contains("SUCCESS", ignoreCase = true)) ->
                verifyPayment(paymentResultUrl = resultUrl)
            else -> return false
        }
        return true
    }

    private fun verifyPayment(
        paymentResultUrl: String,
        redirectUrl: String? = null,
    ): Job = viewModelScope.launch {
        // The progress indicator shows only while the repository call runs.
        loadingState.value = LoadingState(true)
        val result = paymentRepository.verifyPayment(paymentResultUrl, redirectUrl)
        loadingState.value = LoadingState(false)
        when (result) {
            is Success -> {
                // The success value must be a Pair whose halves cast to these two types, or the
                // cast throws.
                val (paymentRequest, paymentResponse) = result.value as Pair<*, *>
                paymentRequest as VerifyPaymentResponse?
                paymentResponse as OvoExpiredResponse?
                paymentRequest?.redirectUrl?.let { fallbackUrl = it }
                // A missing status, or a missing reply, counts as success.
                if (paymentRequest?.status == null) successEvent.value = true
                if (paymentRequest?.status == VerifyPaymentResponse.FAILED) {
                    if (wallet.isOvo() && paymentRequest.type == OvoExpiredResponse.OVO_EXPIRED_TYPE) {
                        // A failed OVO reply of that type reopens the wallet at ovoRedirectUrl, or
                        // reports success when that URL is null.
                        paymentResponse?.ovoRedirectUrl?.let(walletUrlEvent::setValue) ?: successEvent.setValue(true)
                    } else errorEvent.value = Any()
                }
                if (paymentRequest?.status == VerifyPaymentResponse.PAID) successEvent.value = true
                if (paymentRequest?.status == VerifyPaymentResponse.PENDING) onPaymentPending()
            }
            is Failure -> errorEvent.value = result.reason
        }
    }

    private fun onPaymentPending(): Job = viewModelScope.launch {
        // Each pending reply schedules one more check of fallbackUrl, so checks repeat every
        // interval until a reply is no longer pending.
        delay(PendingPaymentRefresher.INTERVAL)
        verifyPayment(paymentResultUrl = fallbackUrl)
    }
}
