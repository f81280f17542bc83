package app.db.statements

import androidx.room.RoomDatabase

/**
 * The location table's DAO: the database, the INSERT OR REPLACE adapter for [app.entity.LocationEntity]
 * rows and the statement that deletes every location. The queries run through DaoQueryCallable,
 * UpdateListCallable and DeleteCallable.
 */
class EntryDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = EntityInsertAdapter(database, 0)

    @JvmField
    val deleteStatement = EntityDeleteStatement(database, 0)
}
