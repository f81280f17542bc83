/*
 * Builds click listeners for the history screen menu. One fetches terms in viewModelScope into
 * termsState, the other reloads the page. Both return true to mark the click as handled.
 */
package app.melsato.ui

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import com.selvinor.ppob_menu.PpobHistoryActivity
import kotlinx.coroutines.launch

fun PpobHistoryActivity.retryListener(): MenuItem.OnMenuItemClickListener = MenuItem.OnMenuItemClickListener {
    viewModel.viewModelScope.launch {
        viewModel.termsState.setValue(viewModel.walletRepository.getTerms())
    }

    true
}

fun PpobHistoryActivity.reloadMenuListener(): MenuItem.OnMenuItemClickListener = MenuItem.OnMenuItemClickListener {
    reloadPage()

    true
}
