/*
 * Fetches one page of wallets, filters and re-flags them, and resets the saved wallet when its
 * entry on this page is marked unavailable. fetchPage first drops ShopeePay when applyFilter is
 * set, then drops wallets that are neither Dana nor Midtrans when DANAWIDGET is on. It then
 * rewrites the default flags and scans for the locally saved wallet. If no item ends up default,
 * Midtrans wallets are promoted.
 */
package app.ovo

import app.core.ErrorResultMapper
import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import config.ConfigStore
import app.wallet3.WalletRepository
import auth2.ApiErrorHandler
import app.points.usecase.PointsUseRequester
import app.result.Failure
import app.result.Result2
import app.result.Success

class PlatformFetcher(
    private val preferences: WalletRepository,
    private val remoteSource: NotificationRouter,
    private val localSource: NotificationRouter,
    private val platformRepository: CompositeTask,
    private val errorHandler: PointsUseRequester
) {
    suspend fun fetchPage(page: Int, applyFilter: Boolean): Result2 {
        // Page 0 is sent as an empty string and any other page as its decimal text, so page 3
        // becomes "3".
        val pageMapped = if (page == 0) "" else "$page"
        val result = (remoteSource.extra as ApiErrorHandler).callSafely { walletdata.WalletStatusLambda(remoteSource, pageMapped, 0)() }
        return when (result) {
            is Success -> {
                val items = result.value as List<Wallet>
                val excludeWallets = items.filter { walletItem ->
                    !(applyFilter && walletItem.isShopeePay())
                }
                val danaOnly = excludeWallets.filter { walletItem ->
                    val checkPlatform = platformRepository.holder.getBoolean("DANAWIDGET")
                    !checkPlatform || walletItem.isDana() || walletItem.isMidtrans()
                }
                // With DANAWIDGET on, default simply follows isDana. For example, [Dana, Midtrans,
                // Ovo] filters to Dana and Midtrans, then Dana becomes default and Midtrans does
                // not, so the Midtrans promotion below is skipped.
                val mappedList = danaOnly.map { walletItem ->
                    val widget = platformRepository.holder.getBoolean("DANAWIDGET")
                    if (widget) {
                        walletItem.defaultWallet = walletItem.isDana()
                    }
                    walletItem
                }
                var defaultExists = mappedList.any { it.defaultWallet == true }
                val localDefault = (localSource.primary as WalletRepository).getWalletInfo()
                var gotError = false
                // Stop at the first unavailable entry matching the selected wallet
                for (walletItem in mappedList) {
                    // defaultExists already covers every item, including those after the break.
                    if (walletItem.defaultWallet == true) {
                        defaultExists = true
                    }
                    if (walletItem.paymentMethod == localDefault.paymentMethod) {
                        val available = walletItem.isAvailable
                        // Null availability counts as available, so only an explicit false stops
                        // the scan.
                        if (available != null && !available) {
                            // Points use is turned off based on the saved wallet's type, not the
                            // list item's.
                            if (localDefault.isOvo() || localDefault.isShopeePay()) {
                                errorHandler.requestPointsUse(false)
                            }
                            gotError = true
                            break
                        }
                    }
                }
                if (gotError) {
                    // The reset runs once, after the loop, and only when an unavailable match was
                    // found.
                    preferences.saveWallet(0, "", "", "", "", "", "")
                }
                if (!defaultExists) {
                    mappedList.map { walletItem ->
                        if (walletItem.isMidtrans()) {
                            walletItem.defaultWallet = true
                        }
                        walletItem
                    }
                }
                Success(mappedList)
            }
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }
}
