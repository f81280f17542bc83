/*
 * Shows the activation help page in the base web view activity. Injection runs once, through a
 * context-available listener. onCreate reduces the toolbar menu to its close action and connects
 * the view model's close and toast streams. It then loads the help builder's URL from a coroutine,
 * passing the built value straight to loadUrl with no success check or retry toast.
 */
package com.selvinor.user_wuzz.how_to_activate

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.user_wuzz.R
import app.core2.ApplicationComponent
import howtoactivate.HowToComponent
import kotlinx.coroutines.launch

class WuzzHowToActivateActivity : CustomWebViewActivity() {

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    private val viewModel: WuzzHowToActivateViewModel by viewModels()

    /**
     * The injected flag means repeated context callbacks create the API service only once. The
     * generated component must implement both cast types.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            val hiltEntryPoint = generatedComponent() as HowToComponent
            val component = hiltEntryPoint as ApplicationComponent
            apiService = component.createApiService()
        }
    }
    var injected = false

    // Drawable resource used as the navigation icon
    override fun getNavigationIconRes(): Int? = 2131231224

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar?.apply {
            inflateMenu(R.menu.activation_how_menu)
            menu.findItem(R.id.action_close).setOnMenuItemClickListener {
                finish()
                true
            }

            menu.findItem(R.id.action_feedback).isVisible = false
            menu.findItem(R.id.action_info).isVisible = false
        }

        viewModel.closeEvents.observe(this) {
            finish()
        }
        viewModel.toastEvents.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        viewModel.viewModelScope.launch {
            loadUrl(viewModel.urlBuilder.buildUrl(), null)
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.wuzz_activation_how_title)
    }

    /**
     * Assigns jsInterfaceName each time it is queried, then turns the bridge on.
     */
    override fun shouldEnableJsBridge(): Boolean {
        jsInterfaceName = "AndroidCopy"
        return true
    }

    /**
     * Returns false for every URL, null included.
     */
    override fun shouldLoadInWebView(url: String?): Boolean = false
}
