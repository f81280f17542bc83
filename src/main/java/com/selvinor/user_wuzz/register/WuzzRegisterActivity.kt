/*
 * Shows a registration page in the base web-view screen. onCreate reports RESULT_OK, connects the
 * loading, URL and error streams to the UI, trims the toolbar menu, and then collects
 * getOrderUrl() from the view model's OrderUrlBuilder. A success emission posts the URL built by
 * createRegisterUrl(), which the observer loads, and an error emission posts its fallback message.
 * The page's JavaScript bridge closes the screen through either of its two callbacks.
 */
package com.selvinor.user_wuzz.register

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.user_wuzz.R
import dagger.hilt.android.AndroidEntryPoint
import dob.point.media.Result
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WuzzRegisterActivity : CustomWebViewActivity() {

    private val viewModel: WuzzRegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set here at creation and again in onStop, so the caller sees RESULT_OK
        // however the screen ends.
        setResult(Activity.RESULT_OK)

        viewModel.loadingState.observe(this) { isLoading ->
            setDisplayProgressIndicator(isLoading)
        }
        viewModel.resultState.observe(this) { orderUrl ->
            loadUrl(orderUrl, null)
        }
        viewModel.errorEvent.observe(this) { errorMessage ->
            showAlertDialog(errorMessage.ifEmpty { getTryAgainMessage() }) { }
        }

        toolbar?.apply {
            inflateMenu(R.menu.webview_toolbar_menu)
            menu.findItem(R.id.menu_filter_date).setOnMenuItemClickListener {
                finish()
                true
            }
            menu.findItem(R.id.menu_filter).isVisible = false
            menu.findItem(R.id.menu_notification).isVisible = false
        }

        val registerViewModel = viewModel
        registerViewModel.viewModelScope.launch {
            registerViewModel.loadingState.postValue(true)
            // Loading is cleared on every emission, before the result is checked, so a flow that
            // emits several times shows the spinner only until its first emission.
            registerViewModel.orderUrlBuilder.getOrderUrl().collect { result ->
                registerViewModel.loadingState.postValue(false)
                // The success payload itself is unused, because the loaded URL comes from
                // createRegisterUrl().
                if (result is Result.Success) {
                    registerViewModel.resultState.postValue(registerViewModel.orderUrlBuilder.createRegisterUrl())
                } else if (result is Result.Error) {
                    // An error whose fallbackMessage is null posts nothing, so no dialog appears.
                    result.fallbackMessage?.let { registerViewModel.errorEvent.postValue(it) }
                }
            }
        }
    }

    override fun getNavigationIconRes(): Int? =
        R.drawable.ic_close_24

    override fun onStop() {
        super.onStop()
        setResult(Activity.RESULT_OK)
    }

    override fun shouldEnableJsBridge(): Boolean {
        jsInterfaceName = "AndroidCopy"
        return true
    }

    /**
     * Both the button callback and the success callback finish this activity.
     */
    override fun getJsBridgeFactory(): (() -> Any)? =
        {
            WuzzRegisterJsBridge(
                onButtonClicked = { finish() },
                onSuccess = { finish() }
            )
        }

    override fun getTitleText(): String =
        getString(R.string.webview_title_lengkapi_pendaftaran)

    override fun shouldLoadInWebView(url: String?): Boolean {
        return false
    }
}
