package com.selvinor.referral.ui.learn_more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.account.ProfileRepository
import app.screens.ReferralLearnMoreUiState

@HiltViewModel
class LearnMoreViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * The referral code stays null until fetchReferralCode completes, and also when the profile
     * has no code.
     */
    private val mutableState: MutableStateFlow<ReferralLearnMoreUiState> = MutableStateFlow(
        ReferralLearnMoreUiState(referralCode = null))

    internal val uiState = mutableState.asStateFlow()

    fun fetchReferralCode() {
        viewModelScope.launch {
            // The state is read again after the suspend call returns, so the copy starts from the
            // newest state.
            mutableState.value = mutableState.value.copy(referralCode = getReferralCode())
        }
    }

    /**
     * Returns null when the profile's second value, its socialMedia or the code itself is null.
     */
    private suspend fun getReferralCode(): String? {
        return profileRepository.fetchProfileData()
            .second
            ?.socialMedia
            ?.referralCode
    }

}
