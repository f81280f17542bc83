package app.db.statements

import androidx.room.RoomDatabase

/**
 * Three slots whose roles depend on what built it; [kind] tells the builders apart. As the
 * notification table's DAO, [primary] is the database, [secondary] the INSERT OR REPLACE adapter for
 * [app.entity.NotificationEntity] rows and [extra] the statement that deletes every notification.
 */
class NotificationRouter(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField var extra: Any?,
    @JvmField val kind: Int
) {

    constructor(database: RoomDatabase) : this(
        database,
        EntityInsertAdapter(database, 1),
        EntityDeleteStatement(database, 1),
        0
    )

    companion object {
        fun parseActionData(actionType: String?, data: org.json.JSONObject) = notification.parseActionData(actionType, data)
        fun parseTransactionNotification(item: org.json.JSONObject) = notification.parseTransactionNotification(item)
    }
}
