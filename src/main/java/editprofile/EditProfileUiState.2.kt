/*
 * Fields of EditProfileUiState moved out of it unchanged: the wallet warning and the pending-transaction error hold
 * types that no file declares (BankAccount, MySelvinorSuspendCode), and nothing in any file fills or reads them. A number
 * change refused for a pending transaction shows its reason in the screen's error dialog (LoadPaymentOptionsAction).
 */
package editprofile

// Constructor parameters of EditProfileUiState, after showUnlinkGoogleWarning:
    val showWalletWarning: Pair<Boolean, List<BankAccount>> = false to emptyList(),
    val showNumberPendingTrxError: Pair<Boolean, MySelvinorSuspendCode?> = false to null,
