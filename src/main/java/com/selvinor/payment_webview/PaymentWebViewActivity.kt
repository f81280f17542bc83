/*
 * Abstract web-view activity that runs a payment page, with subclasses supplying the payment type,
 * transaction URL, paid-result loader and result handler. onCreate connects the view model's
 * events to the progress indicator, browser, page loads, dialogs and results, then starts the flow
 * with openPaymentUrl. A success event cancels the page timer and loads the result in
 * lifecycleScope before passing it to onPaymentResult.
 */
package com.selvinor.payment_webview

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.charging.session.ActivityCountDownTimer
import com.selvinor.base_features.CustomWebViewActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class PaymentWebViewActivity: CustomWebViewActivity() {

    private val viewModel by viewModels<PaymentWebViewViewModel>()
    /** The page's view model under a name that subclasses' own viewModel does not hide (the page timer reads it). */
    val paymentViewModel: PaymentWebViewViewModel get() = viewModel
    /**
     * Cancelled on a success event and again in onDestroy.
     */
    private val pollJob = ActivityCountDownTimer(this)

    abstract fun getPaymentType(): String
    abstract fun getTransactionUrl(): String
    abstract fun onPaymentResult(result: Any)
    /** The paid transaction of this payment type (what onPaymentResult casts to), loaded once the page reports success. */
    abstract suspend fun loadPaymentResult(): Any

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadingState.observe(this) { (shouldDisplayProgress) -> setDisplayProgressIndicator(shouldDisplayProgress) }
        viewModel.walletUrlEvent.observe(this) { url -> openWalletInBrowser(url) }
        viewModel.paymentUrlEvent.observe(this) { url -> loadUrl(url, null) }
        viewModel.errorEvent.observe(this) { showAlertDialog(getTryAgainMessage(), onPositiveButtonClick = { }) }
        // Cancel events report PaymentFailedException, while back events report
        // PaymentCanceledException.
        viewModel.cancelEvent.observe(this) { onPaymentResult(PaymentFailedException())  }
        viewModel.backEvent.observe(this) { onPaymentResult(PaymentCanceledException()) }
        viewModel.successEvent.observe(this) { success ->
            pollJob.cancel()
            // loadPaymentResult suspends, so it runs in lifecycleScope and stops if the activity
            // is destroyed.
            lifecycleScope.launch { onPaymentResult(loadPaymentResult()) }
        }

        viewModel.openPaymentUrl(
            transactionUrl = getTransactionUrl(),
            paymentType = getPaymentType(),
        )
    }

    /**
     * True when the view model matched the URL as a result page and took it over, false otherwise.
     */
    final override fun shouldLoadInWebView(url: String?): Boolean {
        return viewModel.shouldLoadUrlFromWebView(url)
    }

    final override fun onDestroy() {
        super.onDestroy()
        pollJob.cancel()
    }

    final override fun getTitleText(): String = getString(R.string.payment)
}
