/*
 * Records a skip event, then routes on the stored redirect flag the same way completeOnboarding
 * does, except that the false case sets skipEvent instead of goToHome. navigatePreferredWallet
 * makes the same startMainScreen call for both of those flags.
 */
package app.wallet.onboarding

import utils.FragmentUtils
import com.selvinor.preferred_wallet.PreferredWalletViewModel
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun skipOnboarding(model: PreferredWalletViewModel) {
    var value: PreferredWalletUiState
    // The event is passed to trackEvent before the flag is read, so it goes out whichever branch
    // follows.
    FragmentUtils.trackEvent(
        model.accountMapper,
        "Onboarding Skip Add Wallet",
    )
    val isOnboardingComplete: Boolean = model.preferenceRepository.fetchRedirectFlag()
    val flowState: MutableStateFlow<PreferredWalletUiState> = model.preferredState
    if (isOnboardingComplete) {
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
                    skipEvent = true,
                ),
            )
        )
    }
}
