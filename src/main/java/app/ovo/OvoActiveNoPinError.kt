/*
 * Wallet error value that carries the phone number it concerns.
 */
package app.ovo

data class OvoActiveNoPinError(
    val phoneNumber: String
) : WalletErrorInfo
