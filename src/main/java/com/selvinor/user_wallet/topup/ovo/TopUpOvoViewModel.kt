/*
 * Keeps the top-up screen state in a MutableStateFlow that the loader writes, and exposes it
 * read-only as uiState for the screen to collect.
 */
package com.selvinor.user_wallet.topup.ovo

import app.screen.support.TopUpOvoUiState
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ovo.WalletApi

@HiltViewModel
class TopUpOvoViewModel @Inject constructor(
    val walletApi: WalletApi
) : ViewModel() {
    val state = MutableStateFlow(TopUpOvoUiState(emptyList(), 0, null, Pair(false, null)))
    val uiState = state.asStateFlow()

}
