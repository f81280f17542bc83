package app.dbtasks

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.db.statements.WalletViewModelStore
import java.util.concurrent.Callable

/**
 * A write on the wallet DAO ([WalletViewModelStore]: first = database, third = the statement that
 * clears the wallet table). Kind 4 runs that statement: every stored wallet is deleted.
 */
class StoreCallable(
    private val store: WalletViewModelStore,
    private val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        val database = store.first as RoomDatabase
        val statement = (store.third as SharedSQLiteStatement).acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return Unit
            } finally {
                database.endTransaction()
            }
        } finally {
            (store.third as SharedSQLiteStatement).release(statement)
        }
    }
}
