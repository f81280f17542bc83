package app.screens

import com.selvinor.referral.ui.learn_more.LearnMoreViewModel
import config.ConfigStore
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored referral code into the learn-more UI state.
 */
class ReferralCodeCollector(
    val learnMoreViewModel: LearnMoreViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var referralCode: String?
        var existingState: Any?
        var newState: ReferralLearnMoreUiState

        val stateFlow = learnMoreViewModel.mutableState
        // Each pass rereads the current value and builds the new state from it. The loop repeats
        // until compareAndSet accepts that exact pair.
        do {
            existingState = stateFlow.value
            // Any value that is not a ReferralLearnMoreUiState throws ClassCastException here,
            // ending the loop.
            val currentState = existingState as ReferralLearnMoreUiState
            referralCode = (learnMoreViewModel.profileRepository.platformRepository.holder as ConfigStore)
                .getString("REFERRAL_CODE", "")
            newState = currentState.copy(referralCodeEvent = referralCode)
        } while (!stateFlow.compareAndSet(existingState, newState))
    }
}
