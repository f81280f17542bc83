/*
 * Draws the wallet choice entirely from the given state and sends every user action back through
 * the callbacks, so the caller owns loading and navigation. A back button and a skip button sit at
 * opposite ends of the top row. Below the title, the screen shows either a centered spinner or a
 * scrolling list of the state's wallets.
 */
package com.selvinor.preferred_wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.wallet.onboarding.PreferredWalletModel
import app.wallet.onboarding.PreferredWalletUiState
import coil.compose.AsyncImage

/**
 * The onboarding wallet choice: the wallets the user may link, each opening its activation when
 * tapped, and a skip action.
 */
@Composable
fun PreferredWalletScreen(
    state: PreferredWalletUiState,
    onBackClick: () -> Unit,
    onWalletClick: (PreferredWalletModel) -> Unit,
    onSkipClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onBackClick) { Text(stringResource(R.string.preferred_wallet_back)) }
            TextButton(onClick = onSkipClick) { Text(stringResource(R.string.preferred_wallet_skip)) }
        }
        Text(stringResource(R.string.preferred_wallet_title), style = MaterialTheme.typography.headlineSmall)
        if (state.listLoading) {
            // While listLoading is true, the list is not composed at all, even if walletList
            // already has entries.
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            LazyColumn {
                // Each row is clickable across its full width and hands its own model to
                // onWalletClick; an empty walletList leaves only the buttons and the title.
                items(state.walletList) { wallet ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onWalletClick(wallet) }.padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Coil loads the logo asynchronously from imageUrl; the wallet's name is
                        // shown as text beside it, so the image has no content description.
                        AsyncImage(model = wallet.imageUrl, contentDescription = null, modifier = Modifier.size(40.dp))
                        // A null name shows as an empty label.
                        Text(wallet.paymentMethodName.orEmpty(), Modifier.padding(start = 12.dp))
                    }
                    // A divider follows every row, including the last one.
                    HorizontalDivider()
                }
            }
        }
    }
}
