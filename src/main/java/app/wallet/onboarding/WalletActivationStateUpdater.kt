/*
 * Handles a wallet choice. It starts WalletOnboardingAction in the view model scope and, without
 * waiting for it, sets openWalletActivation to true with activation data built from the wallet.
 * launchWalletActivation reads that pair to open the activation screen.
 */
package app.wallet.onboarding

import androidx.lifecycle.viewModelScope
import app.ovo.Wallet
import app.wallet.activation.WalletActivationApiData
import com.selvinor.preferred_wallet.PreferredWalletViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun updateWalletActivation(model: PreferredWalletViewModel, wallet: PreferredWalletModel) {
    var value: PreferredWalletUiState
    val wallet2: Wallet =
        Wallet(paymentMethod = wallet.paymentMethod)
    model.viewModelScope.launch(block = WalletOnboardingAction(wallet2, model))
    val walletActivationApiData: WalletActivationApiData =
        WalletActivationApiData(
            null,
            wallet.paymentMethod.toString(),
            wallet.paymentMethodName.toString(),
            null,
            null,
        )
    val flowState: MutableStateFlow<PreferredWalletUiState> = model.preferredState
    do {
        value = flowState.value
    } while (!flowState.compareAndSet(
            value,
            value.copy(
                openWalletActivation = Pair(true, walletActivationApiData),
            ),
        )
    )
}
