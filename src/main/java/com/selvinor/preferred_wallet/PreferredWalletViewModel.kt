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
import app.work.MembershipCardBinding

@HiltViewModel
class PreferredWalletViewModel @Inject constructor(
    val membershipCardBinding: MembershipCardBinding,
    val accountMapper: ProfileTracker,
    val preferenceRepository: ConfigValueProvider,
): ViewModel() {

    /**
     * Starts with isLoading true and an empty list until the activity's load finishes. All
     * navigation flags start false and no default wallet is set.
     */
    val _preferredState = MutableStateFlow(PreferredWalletUiState(
        preferredWallet = emptyList(),
        isLoading = true,
        defaultWallet = null,
        goToReferral = false,
        goToHome = false,
        goToOtherWallet = false,
        isPromotionShown = Pair(false, null)
    ))
    val preferredStateFlow: StateFlow<PreferredWalletUiState> = _preferredState.asStateFlow()

    /**
     * Clears only the three navigation flags. The wallet list, isLoading, defaultWallet and
     * isPromotionShown stay as they are.
     */
    fun resetState() {
        _preferredState.update { state ->
            state.copy(
                goToReferral = false,
                goToHome = false,
                goToOtherWallet = false
            )
        }
    }
}
