/*
 * Acts on the navigation flags of the current UI state in a fixed order: referral, then skip, then
 * home. For each true flag it starts the matching screen and then calls resetState.
 */
package app.wallet.onboarding

import app.mainscreen.createIntent
import app.mainscreen.startMainScreen
import app.navigation.startReferral
import androidx.compose.runtime.State
import com.selvinor.preferred_wallet.PreferredWalletActivity

suspend fun navigatePreferredWallet(
    walletState: State<PreferredWalletUiState>,
    activity: PreferredWalletActivity,
) {
    if (walletState.value.goToReferral) {
        activity.startReferral(
            createIntent(activity, false, null, false, true, true, false),
        )
        activity.viewModel.resetState()
    }
    if (walletState.value.skipEvent) {
        // Same call and arguments as the goToHome branch below.
        startMainScreen(activity, null, false, true, true, false)
        activity.viewModel.resetState()
    }
    if (walletState.value.goToHome) {
        startMainScreen(activity, null, false, true, true, false)
        activity.viewModel.resetState()
    }
}
