/*
 * Shows the order history page in the base web view activity. The view model's builder produces
 * the URL inside a coroutine. A String wrapped in a Success goes out on historyEvents, and its
 * observer loads it; any other result posts the try-again message on toastEvents instead.
 * Injection runs once, and the toolbar keeps only its close action.
 */
package com.selvinor.user_wuzz.history

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.user_wuzz.R
import app.core2.ApplicationComponent
import kotlinx.coroutines.launch
import app.wuzzhistory.WuzzHistoryInjector
import app.dialog.WebAppBridge
import app.result.Success

class WuzzHistoryActivity : CustomWebViewActivity() {

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    private val viewModel: WuzzHistoryViewModel by viewModels()

    override fun inject() {
        if (!injected) {
            injected = true
            val hiltEntryPoint = generatedComponent() as WuzzHistoryInjector
            val component = hiltEntryPoint as ApplicationComponent
            apiService = component.createApiService()
        }
    }
    var injected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.historyEvents.observe(this) { url ->
            loadUrl(url, null)
        }

        viewModel.closeEvents.observe(this) {
            finish()
        }

        viewModel.toastEvents.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // The menu must contain all three ids, because findItem returns null for a missing one and
        // the access would then throw.
        toolbar?.apply {
            inflateMenu(R.menu.activation_how_menu)
            menu.findItem(R.id.action_close).setOnMenuItemClickListener {
                finish()
                true
            }

            menu.findItem(R.id.action_feedback).isVisible = false
            menu.findItem(R.id.action_info).isVisible = false
        }

        viewModel.viewModelScope.launch {
            // For example, a Success holding a String URL posts that URL and it gets loaded. A
            // non-Success result or a non-String value runs the elvis block, which toasts the
            // retry message and returns without posting a URL.
            viewModel.historyEvents.postValue((viewModel.urlBuilder.buildUrl() as? Success)?.value as? String ?: run {
                viewModel.toastEvents.postValue(getTryAgainMessage())
                return@launch
            })
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.title_history)
    }

    override fun shouldEnableJsBridge(): Boolean {
        jsInterfaceName = "AndroidCopy"
        return true
    }

    /**
     * Each call of the factory builds a new WebAppBridge bound to this activity.
     */
    override fun getJsBridgeFactory(): (() -> Any)? = { WebAppBridge(this, null) }

    override fun shouldLoadInWebView(url: String?): Boolean = false
}
