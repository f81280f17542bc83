package app.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.db.statements.VehicleDaoImpl
import java.util.concurrent.Callable

/**
 * Clears a table through its DAO's delete statement, inside one transaction; [kind] 3 is the
 * vehicle table (the DAO's statement is "DELETE from vehicle").
 */
class TransactionBlock(
    private val owner: Any,
    private val kind: Int,
) : Callable<Unit> {
    override fun call() {
        val dao = owner as VehicleDaoImpl
        val database = dao.database as RoomDatabase
        val statement = dao.statement as SharedSQLiteStatement
        val compiled = statement.acquire()
        try {
            database.beginTransaction()
            try {
                compiled.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(compiled)
        }
    }
}
