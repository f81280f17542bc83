package app.wallet

/**
 * Why WalletValidator refused the OVO profile form before any call: EMPTY_WALLET for a blank
 * name, BAD_FULLNAME for a blank or malformed e-mail.
 */
enum class TempError {
    EMPTY_WALLET,
    BAD_FULLNAME,
}
