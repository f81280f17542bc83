/*
 * Builds click listeners for the PpobActivity menu: reload the page, fetch terms into the view
 * model's termsState, or open PpobHistoryActivity.
 */
package app.melsato.ui

import android.content.Intent
import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import com.selvinor.ppob_menu.PpobActivity
import com.selvinor.ppob_menu.PpobHistoryActivity
import kotlinx.coroutines.launch

fun PpobActivity.reloadMenuListener(): MenuItem.OnMenuItemClickListener = MenuItem.OnMenuItemClickListener {
    reloadPage()

    // Returning true marks the click as handled.
    true
}

fun PpobActivity.openFaqMenuListener(): MenuItem.OnMenuItemClickListener = MenuItem.OnMenuItemClickListener {
    viewModel.viewModelScope.launch {
        // Launched in viewModelScope, so the fetch is cancelled only when the view model is
        // cleared, not when the activity is recreated.
        viewModel.termsState.setValue(viewModel.walletRepository.getTerms())
    }

    true
}

fun PpobActivity.openHistoryMenuListener(): MenuItem.OnMenuItemClickListener = MenuItem.OnMenuItemClickListener {
    Intent(this, PpobHistoryActivity::class.java).apply {
        this@openHistoryMenuListener.startActivity(this)
    }

    true
}
