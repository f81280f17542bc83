package dbmigrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Moves the database one schema version forward, from [startVersion] to [endVersion]; [step] counts
 * the steps from version 15. The first commit holds no step's SQL, so each step leaves the tables as
 * they are.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
