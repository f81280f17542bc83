package com.selvinor.preferred_wallet

import app.account.ConfigValueProvider
import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.wallet.onboarding.PreferredWalletUiState
import app.ovo.ItemRepository

@HiltViewModel
class PreferredWalletViewModel @Inject constructor(
    val walletRepository: ItemRepository,
    val accountMapper: ProfileTracker,
    val preferenceRepository: ConfigValueProvider,
): ViewModel() {

    /**
     * Starts with listLoading true and an empty list until the activity's load finishes. All
     * navigation flags start false and no activation is requested.
     */
    val preferredState = MutableStateFlow(PreferredWalletUiState(
        walletList = emptyList(),
        listLoading = true,
        isError = null,
        goToReferral = false,
        goToHome = false,
        skipEvent = false,
        openWalletActivation = Pair(false, null)
    ))
    val preferredStateFlow: StateFlow<PreferredWalletUiState> = preferredState.asStateFlow()

    /**
     * Clears only the three navigation flags. The wallet list, listLoading, isError and
     * openWalletActivation stay as they are.
     */
    fun resetState() {
        preferredState.update { state ->
            state.copy(
                goToReferral = false,
                goToHome = false,
                skipEvent = false
            )
        }
    }
}
