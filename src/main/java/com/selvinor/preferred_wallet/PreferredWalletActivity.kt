package com.selvinor.preferred_wallet

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.startup.Button2
import app.wallet.onboarding.completeOnboarding
import app.wallet.onboarding.launchWalletActivation
import app.wallet.onboarding.loadWalletList
import app.wallet.onboarding.navigatePreferredWallet
import app.wallet.onboarding.skipOnboarding
import app.wallet.onboarding.updateWalletActivation
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.AppHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PreferredWalletActivity : CustomActivity() {

    @Inject
    lateinit var appHelper: AppHelper

    val viewModel: PreferredWalletViewModel by viewModels()

    /** Returns from wallet activation: the onboarding is then done. */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.viewModelScope.launch { completeOnboarding(viewModel) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Button2.AppTheme {
                val walletState = viewModel.preferredStateFlow.collectAsState()
                // Each state change runs the navigation it asks for: referral or home.
                LaunchedEffect(walletState.value) { navigatePreferredWallet(walletState, this@PreferredWalletActivity) }
                // The activation opens once for each wallet request, not again on the navigation's later changes.
                LaunchedEffect(walletState.value.openWalletActivation) { launchWalletActivation(walletState, this@PreferredWalletActivity) }
                PreferredWalletScreen(
                    state = walletState.value,
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onWalletClick = { wallet -> updateWalletActivation(viewModel, wallet) },
                    onSkipClick = { viewModel.viewModelScope.launch { skipOnboarding(viewModel) } }
                )
            }
        }

        // Memuat daftar wallet di viewModelScope.
        viewModel.viewModelScope.launch {
            // Fetches once per onCreate; the list and listLoading change in one update.
            loadWalletList(viewModel)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
