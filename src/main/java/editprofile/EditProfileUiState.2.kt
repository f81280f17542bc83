/*
 * Fields of EditProfileUiState moved out of it unchanged: the wallet warning and the pending-transaction error hold
 * types that no file declares (BankAccount, MySelvinorSuspendCode); the flows that fill them (wallets left when deleting
 * the account, a number change with a pending transaction) are not in the build yet.
 */
package editprofile

// Constructor parameters of EditProfileUiState, after showUnlinkGoogleWarning:
    val showWalletWarning: Pair<Boolean, List<BankAccount>> = false to emptyList(),
    val showNumberPendingTrxError: Pair<Boolean, MySelvinorSuspendCode?> = false to null,
