/*
 * Wraps a wallet error as a ValidationError, so a wallet login refusal can be returned as a
 * failure reason.
 */
package app.wallet

import app.ovo.WalletErrorInfo

data class WalletErrorException(val walletError : WalletErrorInfo ) : ValidationError
