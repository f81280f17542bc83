/*
 * Reads the stored redirect flag and sets one navigation flag on the view model's shared UI state:
 * goToReferral when the flag is true, goToHome otherwise.
 */
package app.wallet.onboarding

import com.selvinor.preferred_wallet.PreferredWalletViewModel
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun completeOnboarding(model: PreferredWalletViewModel) {
    var value: PreferredWalletUiState
    val isOnboardingComplete: Boolean = model.preferenceRepository.fetchRedirectFlag()
    val flowState: MutableStateFlow<PreferredWalletUiState> = model.preferredState
    if (isOnboardingComplete) {
        // Each retry re-reads the current value, so a concurrent update is merged rather than
        // overwritten by a stale copy.
        do {
            value = flowState.value
        } while (!flowState.compareAndSet(
                value,
                value.copy(
                    goToReferral = true,
                ),
            )
        )
    } else {
        do {
            value = flowState.value
        } while (!flowState.compareAndSet(
                value,
                value.copy(
                    goToHome = true,
                ),
            )
        )
    }
}
