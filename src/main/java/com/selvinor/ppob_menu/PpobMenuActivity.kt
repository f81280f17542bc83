package com.selvinor.ppob_menu

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PpobMenuActivity : CustomActivity() {

    private val viewModel: PpobMenuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PpobMenuScreen(
                    menuStateFlow = viewModel.menuStateFlow,
                    onBackClick = { onBackPressed() },
                    onNavigateToWebView = { removeUrl, parentCategoryId, shouldGoToShare ->
                        if (shouldGoToShare) {
                            handleShare()
                            viewModel.resetState()
                        } else {
                            navigateToPpobWebView(removeUrl, parentCategoryId)
                            viewModel.resetState()
                        }
                    },
                    onNavigateToPpobHistory = {
                        navigateToPpobHistory()
                    }
                )
            }
        }

        // Memuat daftar menu PPOB di viewModelScope.
        viewModel.viewModelScope.launch {
            // Runs once per onCreate. The update replaces only activePpobTransactionList and keeps
            // every other field.
            val ppobList = viewModel.resolverRepository.getPpobMenu()
            viewModel._menuState.update { it.copy(activePpobTransactionList = ppobList) }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
