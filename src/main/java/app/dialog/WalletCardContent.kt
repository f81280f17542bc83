package app.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.home.HomeUiState

/**
 * The home screen's wallet card body (inside its Card): a progress indicator while the wallet
 * loads, else the wallet's image, balance and points. Drawn by [WalletCardLambda] kind 1.
 */
@Composable
fun ColumnScope.WalletCardContent(uiState: HomeUiState) {
    WalletCardLambda(uiState, 1).invoke(this, currentComposer, 0)
}
