/*
 * Compose pieces of the preferred-wallet screen. WalletContent passes the UI state and both
 * callbacks to LoyaltyScreenLambda as a Surface's content. WalletItem shows one wallet as a
 * full-width clickable card.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.callbacks.ActionRunner
import app.complaint.CardContentLambda
import app.loyalty.ui.LoyaltyScreenLambda
import app.wallet.onboarding.PreferredWalletModel
import app.wallet.onboarding.PreferredWalletUiState

@Composable
fun WalletContent(uiState: PreferredWalletUiState, onSkip: () -> Unit, onItemClicked: (PreferredWalletModel) -> Unit) {
    Surface(
        content = LoyaltyScreenLambda(onSkip, uiState, onItemClicked, 9)
    )
}

@Composable
fun WalletItem(wallet: PreferredWalletModel, onItemClicked: (PreferredWalletModel) -> Unit) {
    // The click action is remembered with wallet and onItemClicked as keys, so a new ActionRunner
    // is created only when one of them changes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(wallet, onItemClicked) { ActionRunner(20, onItemClicked, wallet) }),
        content = CardContentLambda(wallet, 9)
    )
}
