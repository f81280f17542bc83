/*
 * Deletes a wallet or makes it the default, chosen by variant. 0 calls deleteWallet, and every
 * other value calls setDefaultWallet, both with the same walletId. The reply maps to Success with
 * the converted wallet, or to Failure from the error body when the reply is unsuccessful or has no
 * body.
 */
package walletdata

import app.core.fromWalletDto
import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Result2
import app.result.Success

class WalletActionLambda(
    private val repository: NotificationRouter,
    private val walletId: Int?,
    private val variant: Int
) {
    suspend operator fun invoke(): Result2 {
        val api = repository.primary as WalletApi
        val response = when (variant) {
            0 -> api.deleteWallet(walletId)
            else -> api.setDefaultWallet(walletId)
        }
        return if (response.isSuccessful) {
            response.body()?.let { Success(it.fromWalletDto()) }
                ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
