package app.dbutil

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Runs a DAO callable on Room's query dispatcher, inside a transaction.
 */
object DbRunner {
    suspend fun execute(database: RoomDatabase, callable: Callable<*>): Any? =
        CoroutinesRoom.execute(database, true, callable as Callable<Any?>)
}
