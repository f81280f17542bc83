package app.ovo

/**
 * A failure of a wallet link or OVO profile call that the wallet screens show in their own dialog.
 */
interface WalletErrorInfo
