package com.selvinor.referral.ui.learn_more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.account.ProfileRepository
import app.screens.ReferralCodeCollector
import app.screens.ReferralLearnMoreUiState

@HiltViewModel
class LearnMoreViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * The referral code stays null until fetchReferralCode completes; an account without a stored
     * code gets an empty one.
     */
    val mutableState: MutableStateFlow<ReferralLearnMoreUiState> = MutableStateFlow(
        ReferralLearnMoreUiState(referralCodeEvent = null))

    internal val uiState = mutableState.asStateFlow()

    fun fetchReferralCode() {
        // The code is read from the account's stored settings (see ReferralCodeCollector).
        viewModelScope.launch(block = ReferralCodeCollector(this))
    }

}
