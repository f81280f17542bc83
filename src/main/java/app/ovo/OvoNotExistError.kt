/*
 * Wallet error value that carries a message and implements WalletErrorInfo.
 */
package app.ovo

data class OvoNotExistError(
    val message: String
) : WalletErrorInfo
