/*
 * Immutable UI snapshot; writers swap in copy() results through compare-and-set loops.
 * openWalletActivation pairs a launch flag with its activation data.
 */
package app.wallet.onboarding

import app.error.ErrorInfo2
import app.wallet.activation.WalletActivationApiData

data class PreferredWalletUiState(
    val walletList: List<PreferredWalletModel>,
    val listLoading: Boolean,
    val isError: ErrorInfo2?,
    val goToReferral: Boolean,
    val goToHome: Boolean,
    val skipEvent: Boolean,
    val openWalletActivation: Pair<Boolean, WalletActivationApiData?>,
)
