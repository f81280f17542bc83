/*
 * Shows a payment page in the base web-view screen. onCreate connects three view-model streams to
 * the UI, trims the toolbar menu, and then starts a coroutine that resolves the PAYMENT_URL extra
 * through the view model's repository. The coroutine posts loading true, then either the resolved
 * URL, which the observer loads, or the error message, which is shown in a dialog, and finally
 * loading false. The observers are registered before the launch, so every posted value has a
 * receiver.
 */
package com.selvinor.user_wuzz.payment

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.user_wuzz.R
import dagger.hilt.android.AndroidEntryPoint
import dob.point.media.Result
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WuzzPaymentActivity : CustomWebViewActivity() {

    private val viewModel: WuzzPaymentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.resultState.observe(this) { resolvedUrl ->
            loadUrl(resolvedUrl, null)
        }
        viewModel.loadingState.observe(this) { isLoading ->
            setDisplayProgressIndicator(isLoading)
        }
        // An empty error message falls back to getTryAgainMessage(). For example, "" shows the
        // try-again text, while "Timeout" shows "Timeout".
        viewModel.errorEvent.observe(this) { errorMessage ->
            showAlertDialog(errorMessage.ifEmpty { getTryAgainMessage() }) { }
        }

        toolbar?.apply {
            inflateMenu(R.menu.webview_toolbar_menu)
            // Tapping the item with id menu_filter_date closes this screen, and returning true
            // marks the click as handled.
            menu.findItem(R.id.menu_filter_date).setOnMenuItemClickListener {
                finish()
                true
            }
            menu.findItem(R.id.menu_filter).isVisible = false
            menu.findItem(R.id.menu_notification).isVisible = false
        }

        val paymentViewModel = viewModel
        // A missing extra becomes "", and that empty string is still passed to resolveUrl.
        val paymentUrl = intent.getStringExtra("PAYMENT_URL") ?: ""
        // The coroutine runs in the view model's scope, so the request is tied to the view model's
        // lifetime and not to this activity instance.
        paymentViewModel.viewModelScope.launch {
            paymentViewModel.loadingState.postValue(true)

            val result = paymentViewModel.resolverRepository.resolveUrl(paymentUrl)
            if (result is Result.Success) {
                paymentViewModel.resultState.postValue(result.data)
            } else {
                val error = result as Result.Error
                paymentViewModel.errorEvent.postValue(error.errorMessage)
            }

            // Loading is cleared after both the success branch and the error branch.
            paymentViewModel.loadingState.postValue(false)
        }
    }

    override fun getNavigationIconRes(): Int? =
        R.drawable.ic_close_24

    override fun shouldEnableJsBridge(): Boolean {
        // Sets jsInterfaceName to AndroidCopy as a side effect before reporting that the bridge is
        // enabled.
        jsInterfaceName = "AndroidCopy"
        return true
    }

    override fun getJsBridgeFactory(): (() -> Any)? =
        { PaymentJsBridge() }

    override fun getTitleText(): String =
        getString(R.string.webview_title_parkir)

    override fun shouldLoadInWebView(url: String?): Boolean {
        return false
    }
}
