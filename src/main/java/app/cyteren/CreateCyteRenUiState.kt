/*
 * Immutable profile-form state: entered name and email, loading and error flags, and the pending
 * wallet-activation request.
 */
package app.cyteren

import app.ovo.WalletErrorInfo
import app.wallet.activation.WalletActivationApiData

data class CreateCyteRenUiState(
    val fullName: String,
    val email: String,
    val isLoading: Boolean,
    val isFieldEmailError: Boolean,
    val isFieldNameError: Boolean,
    val isWalletError: WalletErrorInfo?,
    val openWalletActivation: Pair<Boolean, WalletActivationApiData?>
)
