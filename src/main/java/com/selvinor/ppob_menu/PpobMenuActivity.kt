/*
 * Shows the PPOB product menu as a Compose screen driven by PpobMenuViewModel's state flow. The
 * screen renders the current state. Item clicks write directly to menuState, while the back,
 * share, history and refresh actions come from helper functions. A LaunchedEffect keyed on the
 * whole state restarts on each change to act on navigation requests in it. onCreate starts
 * loadPpobMenu in the ViewModel's scope once the content is set.
 */
package com.selvinor.ppob_menu

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.melsato.ui.closeMenu
import app.melsato.ui.observeStateForNavigation
import app.melsato.ui.openHistory
import app.melsato.ui.refreshPpobMenu
import app.melsato.ui.reloadPpobMenu
import app.startup.Button2.AppTheme
import app.ui.PpobMenuScreen

@AndroidEntryPoint
class PpobMenuActivity : CustomActivity() {

    val viewModel: PpobMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Reading state.value in this composable makes it recompose on each new state the
                // flow emits.
                val state = viewModel.menuStateFlow.collectAsState()
                // Opens a chosen product or the share chooser once the state asks for it.
                LaunchedEffect(state.value) { observeStateForNavigation(this@PpobMenuActivity, state)(this) }
                // A comingSoon item only sets showComingSoonBtmSheet. Any other item sets
                // goToPpobDetail to true with that item, and this state change is what the
                // LaunchedEffect above reacts to.
                PpobMenuScreen(
                    ppobMenuUiState = state.value,
                    onNavigationBackClick = closeMenu(),
                    onItemMenuClick = { item ->
                        if (item.comingSoon) viewModel.menuState.update { it.copy(showComingSoonBtmSheet = true) }
                        else viewModel.menuState.update { it.copy(goToPpobDetail = Pair(true, item)) }
                    },
                    onShareClick = refreshPpobMenu(),
                    onHistoryClick = openHistory(),
                    onRefresh = reloadPpobMenu()
                )
            }
        }

        // Memuat daftar menu PPOB di viewModelScope.
        viewModel.viewModelScope.launch {
            // Runs once per onCreate.
            viewModel.loadPpobMenu()
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
