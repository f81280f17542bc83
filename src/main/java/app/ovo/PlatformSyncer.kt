/*
 * Sends an action for one wallet by id. If the returned wallet has the same payment method as the
 * locally saved one, it clears the saved selection, turning points use off first when the saved
 * wallet is Ovo or ShopeePay.
 */
package app.ovo

import app.core.mapToFailure
import app.db.statements.NotificationRouter
import app.db.statements.ResultUnwrapper
import app.wallet3.WalletRepository
import auth2.ApiErrorHandler
import app.points.usecase.PointsUseRequester
import app.result.Failure
import app.result.Result2
import app.result.Success

class PlatformSyncer(
    private val remoteSource: NotificationRouter,
    private val preferences: WalletRepository,
    private val localSource: NotificationRouter,
    private val errorHandler: PointsUseRequester
) {
    suspend fun syncPlatform(itemId: Int?): Result2 {
        // itemId may be null and is passed to the call unchanged.
        val result = (remoteSource.extra as ApiErrorHandler).callSafely { walletdata.WalletActionLambda(remoteSource, itemId, 0)() }
        return when (result) {
            is Success -> {
                val item = result.value as Wallet
                val current = (localSource.primary as WalletRepository).getWalletInfo()
                // Only the currently selected wallet needs to be reset
                if (item.paymentMethod == current.paymentMethod) {
                    if (current.isOvo() || current.isShopeePay()) {
                        errorHandler.requestPointsUse(false)
                    }
                    preferences.saveWallet(0, "", "", "", "", "", "")
                }
                // The success result is returned through ResultUnwrapper whether or not a reset
                // happened.
                ResultUnwrapper.unwrap(result)
            }
            is Failure -> (result.reason as app.error.ErrorInfo).mapToFailure("")
        }
    }
}
