/*
 * Shows the PPOB transaction history in a web view. onCreate launches fetchUrl in the ViewModel's
 * scope and sets up the toolbar with the close item hidden. It also registers observers on four
 * ViewModel states, each of which loads its URL into the web view. Terms-and-conditions links
 * caught in shouldLoadInWebView are written to linkState rather than termsState, so they reach the
 * web view through linkState's observer.
 */
package com.selvinor.ppob_menu

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import kotlinx.coroutines.launch
import app.melsato.ui.fetchUrl

class PpobHistoryActivity: CustomWebViewActivity() {

    internal val viewModel: PpobHistoryViewModel by viewModels()

    override fun shouldEnableJsBridge(): Boolean {
        jsInterfaceName = "AndroidCopy"
        return true
    }

    /**
     * A null URL yields null from the safe call, which is not equal to true, so it returns false.
     * A matching URL is written to linkState, and the call returns true.
     */
    override fun shouldLoadInWebView(targetUrl: String?): Boolean {
        return when {
            targetUrl?.contains("legal/terms-conditions") == true -> {
                viewModel.linkState.value = targetUrl
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Memicu pemuatan URL riwayat transaksi PPOB saat halaman ini dibuka.
        viewModel.viewModelScope.launch {
            viewModel.fetchUrl()
        }

        // Mengonfigurasi item pada toolbar untuk halaman riwayat.
        toolbar?.apply {
            inflateMenu(R.menu.ppob_menu_toolbar)
            // Menyembunyikan tombol kembali ke beranda.
            menu.findItem(R.id.menu_close).isVisible = false
            menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
                handleShare()
                true
            }
            // On this page the history item reloads the current page instead of navigating to
            // history.
            menu.findItem(R.id.menu_history).setOnMenuItemClickListener {
                refreshPage()
                true
            }
        }

        viewModel.linkState.observe(this) { removeUr ->
            loadWebContent(removeUr)
        }

        viewModel.historyState.observe(this) { removeUr ->
            loadWebContent(removeUr)
        }

        viewModel.termsState.observe(this) { termsInUrl ->
            loadWebContent(termsInUrl)
        }

        viewModel.detailState.observe(this) { removeUr ->
            loadWebContent(removeUr)
        }
    }

    override fun getTitleText(): String {
        // Unlike PpobActivity, the title comes from a string resource, not from an intent extra.
        return getString(R.string.feature_transaction_history_text)
    }

    companion object {
        const val defaultCode = 0
    }
}
