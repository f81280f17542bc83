package app.compose.screens

import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ReferralViewModel.loadReferralCode() {
    // Flag is cleared only after refresh returns; if refresh throws, redirect stays pending.
    if (shareRepository.shouldRedirect()) {
        rewardsRepository.refresh()
        configRepository.preferences.store.putBoolean("IS_NEED_REDIRECT_TO_REFERRAL", false)
    }

    val code = referralStore.preferences.store.getString("REFERRAL_CODE", "")
    uiState.update { it.copy(referralCodeEvent = code) }
}
