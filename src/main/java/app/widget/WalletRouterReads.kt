package app.widget

import androidx.room.RoomSQLiteQuery
import app.core.fromEntity
import app.db.statements.NotificationRouter
import app.db.statements.WalletQueryCallable
import app.db.statements.WalletViewModelStore
import app.entity.WalletEntity
import app.ovo.Wallet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The wallets that the last wallet load stored in the wallet table: the local wallet router's
 * [NotificationRouter.secondary] is that table's DAO.
 */
suspend fun NotificationRouter.getWallets(): List<Wallet> = withContext(Dispatchers.IO) {
    @Suppress("UNCHECKED_CAST")
    val rows = WalletQueryCallable(secondary as WalletViewModelStore, RoomSQLiteQuery.acquire("SELECT * FROM wallet", 0), 0)
        .call() as List<WalletEntity>
    rows.map { it.fromEntity() }
}

/**
 * The wallet the account chose: the one the wallet table marks as its default (choosing a wallet
 * sets default_wallet on its row); null while none is.
 */
suspend fun NotificationRouter.getSelectedWallet(): Wallet? = getWallets().firstOrNull { it.defaultWallet == true }
