package com.selvinor.preferred_wallet

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.d0_2
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.AppHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PreferredWalletActivity : CustomActivity() {

    @Inject
    lateinit var appHelper: AppHelper

    private val viewModel: PreferredWalletViewModel by viewModels()

    private val activityResultLauncher = registerForActivityResult(d0_2(3)) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                PreferredWalletScreen(
                    preferredStateFlow = viewModel.preferredStateFlow,
                    onBackClick = { onBackPressed() },
                    onAddNewWalletSuccess = { refCode ->
                        navigateToLogin(refCode = refCode)
                    },
                    onGoToReferralProgram = {
                        viewModel.resetState()
                        navigateToReferralProgram()
                    }
                )
            }
        }

        // Memuat daftar wallet di viewModelScope.
        viewModel.viewModelScope.launch {
            // Fetches once per onCreate. The result is written straight into the view model's
            // mutable state.
            val walletList = viewModel.membershipCardBinding.getWalletList()
            // The list and isLoading change in one update, so the screen never sees the loaded
            // list while it is still flagged as loading.
            viewModel._preferredState.update { it.copy(preferredWallet = walletList, isLoading = false) }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
