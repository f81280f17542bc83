package app.ovo

/**
 * A failure of a wallet list, delete or set-default call.
 */
interface WalletError
