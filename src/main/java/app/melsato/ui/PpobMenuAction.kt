/*
 * Returns lambdas that the PpobMenuActivity uses as UI callbacks. They reload or refresh the menu
 * through its view model, hide the coming-soon bottom sheet, close the screen, or open
 * PpobHistoryActivity.
 */
package app.melsato.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.selvinor.ppob_menu.PpobHistoryActivity
import com.selvinor.ppob_menu.PpobMenuActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PpobMenuActivity.reloadPpobMenu(): () -> Unit = {
    viewModel.menuState.update { menuState -> menuState.copy(isRefresh = true) }

    viewModel.viewModelScope.launch {
        // isRefresh is set synchronously before this launch, so the refreshing state is published
        // before loading starts.
        viewModel.loadPpobMenu()
    }
}

fun PpobMenuActivity.refreshPpobMenu(): () -> Unit = {
    viewModel.viewModelScope.launch {
        viewModel.refreshPpobMenu()
    }
}

/**
 * Only showComingSoonBtmSheet changes; copy keeps every other state field.
 */
fun PpobMenuActivity.hideBtmSheet(): () -> Unit = {
    viewModel.menuState.update { menuState -> menuState.copy(showComingSoonBtmSheet = false,) }
}

fun PpobMenuActivity.closeMenu(): () -> Unit = {
    finish()
}

fun PpobMenuActivity.openHistory(): () -> Unit = {
    Intent(this, PpobHistoryActivity::class.java).apply {
        this@openHistory.startActivity(this)
    }
}
