package com.selvinor.user_wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.account.ConfigValueProvider
import app.account.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.ProfileTracker
import app.ovo.ItemRepository
import app.ovo.PlatformSyncer
import app.ovo.WalletApi
import app.wallet2.fetchWallets
import app.wallet2.WalletListModel
import app.wallet2.WalletUiState

@HiltViewModel
class WalletViewModel @Inject constructor(
    val balanceRepository: ItemRepository,
    val paymentRepository: PlatformSyncer,
    val sessionStore: WalletApi,
    val transactionRepository: app.core2.AppComponent,
    val apiClient: ProfileRepository,
    val tracker: ProfileTracker,
) : ViewModel() {

    /**
     * Starts with all flags false, all pairs unset and an empty wallet list.
     */
    val mutableState = MutableStateFlow(
        WalletUiState(
            null,
            emptyList(),
            false,
            false,
            false,
            false to null,
            false,
            false to null,
            false to null,
            false to null,
            false,
            false to null,
            false,
            false to null,
            false to null,
            false to null,
            null,
            false,
            false to null
        )
    )
    val state = mutableState.asStateFlow()

    fun loadWallet() {
        // Each call launches a new load, so loads started from onCreate and onNewIntent can
        // overlap.
        viewModelScope.launch { fetchWallets() }
    }

    /**
     * Resets only the error, so its dialog closes.
     */
    fun clearError() {
        mutableState.update {
            it.copy(
                isError = null
            )
        }
    }


    /**
     * Closes the activation, top-up, Gojek- and GoPay-apps, not-installed, not-supported, default-wallet and
     * delete-pending error dialogs; other fields keep their values.
     */
    fun clearDialogs() {
        mutableState.update {
            it.copy(
                openWalletActivation = false to null,
                openTopUp = false to null,
                openGojekApps = false to null,
                openGopayApps = false to null,
                showGojekOrGopayNotInstalled = false,
                notSupported = false to null,
                showSelectDefaultWallet = false to null,
                showDeleteWalletPendingError = false to null,
            )
        }
    }

    /**
     * With three wallets, one unlinked, choosing the default wallet gives a prompt of true; with
     * all linked it gives false. A null selection always gives false to null.
     */
    fun setSelectedItem(selected: WalletListModel?) {
        mutableState.update { current ->
            // Prompt unless the chosen wallet is already the default and every wallet is linked
            val showPrompt = selected != null &&
                (!selected.isDefault || mutableState.value.walletList.any { wallet -> wallet.isPending })
            current.copy(
                showManageWallet = showPrompt to selected
            )
        }
    }

}
