/*
 * Fetches the wallet list from the remote source, overwrites the stored wallets with it and
 * returns a filtered list. loadItems writes the fetched list to the database and filters it by the
 * DANAWIDGET flag. It then checks the filtered list against the locally saved wallet. When that
 * wallet is unavailable or has no id, updateItem clears the saved selection.
 */
package app.ovo

import app.core.ErrorResultMapper
import app.core.toEntity
import app.db.statements.CompositeTask
import app.db.statements.DaoQueryCallable
import app.db.statements.NotificationRouter
import app.db.statements.WalletViewModelStore
import app.dbtasks.StoreCallable
import app.dbutil.DbRunner
import config.ConfigStore
import app.wallet3.WalletRepository
import auth2.ApiErrorHandler
import app.points.usecase.PointsUseRequester
import app.result.Failure
import app.result.Result2
import app.result.Success
import com.selvinor.base_local.AppDatabase_Impl

class ItemRepository(
    private val preferences: WalletRepository,
    private val remoteSource: NotificationRouter,
    private val localSource: NotificationRouter,
    private val platformRepository: CompositeTask,
    private val errorHandler: PointsUseRequester
) {
    suspend fun loadItems(): Result2 {
        // callSafely turns the remote call into a Success or Failure, and only a Success reaches
        // the database writes below.
        val result = (remoteSource.extra as ApiErrorHandler).callSafely { walletdata.WalletQueryLambda(remoteSource, 0)() }
        return when (result) {
            is Success -> {
                // Replace the stored wallets with the fetched ones
                val store = remoteSource.secondary as WalletViewModelStore
                DbRunner.execute(store.first as AppDatabase_Impl, StoreCallable(store, 4))
                val items = result.value as List<Wallet>
                DbRunner.execute(
                    store.first as AppDatabase_Impl,
                    DaoQueryCallable(6, store, items.map { item -> item.toEntity() })
                )
                // The flag is read once per item: when it is off every item passes, and when it is
                // on only Dana items remain.
                val widget = items.filter { item ->
                    val checkPlatform = platformRepository.holder.getBoolean("DANAWIDGET")
                    !checkPlatform || item.isDana()
                }
                val defaultWallet = (localSource.primary as WalletRepository).getWalletInfo()
                var checkExists = false
                // A matching wallet that is available (or has null availability) and has a
                // non-null id is skipped. The first match that is unavailable or has no id resets
                // the selection and ends the loop, so checkExists only reflects items visited up
                // to that point.
                for (item in widget) {
                    if (item.defaultWallet == true) {
                        checkExists = true
                    }
                    if (item.paymentMethod == defaultWallet.paymentMethod) {
                        val available = item.isAvailable
                        if ((available == null || available) && item.id != null) {
                            continue
                        }
                        updateItem(item)
                        break
                    }
                }
                // When no visited item was already default, each Midtrans item in the filtered
                // list is flagged default in place.
                if (!checkExists) {
                    widget.map { item ->
                        if (item.isMidtrans()) item.defaultWallet = true
                        item
                    }
                }
                Success(widget)
            }
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }

    private suspend fun updateItem(item: Wallet) {
        // The points-use check looks at the list item's own type.
        if (item.isOvo() || item.isShopeePay()) {
            errorHandler.requestPointsUse(false)
        }
        // The saved wallet is overwritten with zero and empty strings for every wallet type, after
        // any points-use request.
        preferences.saveWallet(0, "", "", "", "", "", "")
    }
}
