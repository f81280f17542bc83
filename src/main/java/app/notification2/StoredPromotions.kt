/*
 * Reads the promotions straight from the Room database behind the router's secondary DAO, newest
 * update first, building one Promotion per row from its named columns.
 */
package app.notification2

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.db.statements.NotificationRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The promotions that the last successful sync kept in the notification table ([secondary] is that
 * table's DAO): what [PromotionRepository] shows when the promotions cannot be loaded.
 */
suspend fun NotificationRouter.fetchNotifications(): List<Promotion> {
    // Both casts throw ClassCastException if secondary or its primary is not of the expected type.
    val database = (secondary as NotificationRouter).primary as RoomDatabase
    return withContext(Dispatchers.IO) {
        // use closes the cursor even when a column lookup throws; getColumnIndexOrThrow throws
        // IllegalArgumentException if a named column is missing.
        database.query(SimpleSQLiteQuery("SELECT * FROM notification ORDER BY updated_at DESC")).use { cursor ->
            buildList {
                // An empty table gives an empty list.
                while (cursor.moveToNext()) {
                    add(
                        Promotion(
                            cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("notification_type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("title")),
                            cursor.getString(cursor.getColumnIndexOrThrow("content")),
                            cursor.getString(cursor.getColumnIndexOrThrow("image_url")),
                            cursor.getString(cursor.getColumnIndexOrThrow("notification_url")),
                            cursor.getString(cursor.getColumnIndexOrThrow("image_url_landscape"))
                        )
                    )
                }
            }
        }
    }
}
