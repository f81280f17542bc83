/*
 * A WalletError that carries a message; as a data class, two errors with equal messages are equal.
 */
package app.ovo

internal data class DeleteWalletPendingTrxException(
    val message: String
) : WalletError
