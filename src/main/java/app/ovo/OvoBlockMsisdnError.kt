/*
 * Wallet error value that carries the phone number it concerns.
 */
package app.ovo

data class OvoBlockMsisdnError(
    val phoneNumber: String
) : WalletErrorInfo
