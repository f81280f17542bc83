/*
 * Shows a PPOB payment page in a web view. onCreate reads the RouteAndQueryPpobUrl extra, resolves
 * it with the ViewModel's urlResolver in the ViewModel's scope and writes the result to payState,
 * whose observer loads it. Links containing legal/terms-conditions are caught in
 * shouldLoadInWebView, written to termsState and loaded by that state's observer. The toolbar menu
 * offers share, history and a return to the homepage.
 */
package com.selvinor.ppob_menu

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import kotlinx.coroutines.launch

class PpobActivity : CustomWebViewActivity() {

    internal val viewModel: PpobViewModel by viewModels()

    override fun shouldEnableJsBridge(): Boolean {
        jsInterfaceName = "AndroidCopy"
        return true
    }

    /**
     * A null URL makes the safe call yield null, which is not equal to true, so it returns false
     * like any non-matching URL. A URL such as .../legal/terms-conditions?id=1 is stored in
     * termsState, and the call returns true.
     */
    override fun shouldLoadInWebView(targetUrl: String?): Boolean {
        return when {
            targetUrl?.contains("legal/terms-conditions") == true -> {
                viewModel.termsState.value = targetUrl
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Memuat URL PPOB dari intent di viewModelScope.
        val ppobUrl = intent.getStringExtra("RouteAndQueryPpobUrl")
        viewModel.viewModelScope.launch {
            // The extra may be null; it is passed to resolve unchanged.
            viewModel.payState.value = viewModel.urlResolver.resolve(ppobUrl)
        }

        // Mengatur item menu pada toolbar.
        toolbar?.apply {
            // The items are looked up only after inflating the menu, and nothing in this block
            // runs when toolbar is null.
            inflateMenu(R.menu.ppob_menu_toolbar)
            menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
                handleShare()
                true
            }
            menu.findItem(R.id.menu_history).setOnMenuItemClickListener {
                navigateToPpobHistory()
                true
            }
            menu.findItem(R.id.menu_close).setOnMenuItemClickListener {
                goToHomepage()
                true
            }
        }

        // Memantau state URL Terms and Conditions dari ViewModel untuk dimuat di WebView.
        viewModel.termsState.observe(this) { termsInUrl ->
            loadWebContent(termsInUrl)
        }

        viewModel.payState.observe(this) { removeUr ->
            loadWebContent(removeUr)
        }

        viewModel.inquiryState.observe(this) { removeUr ->
            loadWebContent(removeUr)
        }

        viewModel.purchaseState.observe(this) { removeUr ->
            loadWebContent(removeUr)
        }
    }

    override fun getTitleText(): String {
        // Falls back to an empty title when the intent has no PpobFeatureTitle extra.
        return intent.getStringExtra("PpobFeatureTitle") ?: ""
    }

    companion object {
        const val defaultCode = 0
    }
}
