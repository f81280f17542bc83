package app.db.transaction

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Runs [block] on the database's transaction executor, as the generated DAOs do. */
suspend fun <R> runInTransaction(database: Any?, block: Callable<R>): R =
    CoroutinesRoom.execute(database as RoomDatabase, true, block)
