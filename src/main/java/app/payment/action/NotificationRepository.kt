/*
 * Fetches notifications by building a NotificationListLoader on the injected router, passing 2 and
 * a UUID for a single notification and 1 for the list. Each load result is cast to Result2 and
 * matched as Success or Failure.
 */
package app.payment.action

import app.db.statements.NotificationRouter
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success
import notification.NotificationListLoader

class NotificationRepository(private val api: NotificationRouter) {

    // Each request runs through a NotificationListLoader; a failure maps to null or an empty list.
    suspend fun fetchNotification(uuid: String): TransactionNotification? =
        when (val result = NotificationListLoader(api, 2, uuid).load() as app.result.Result2) {
            is Success -> result.value as TransactionNotification
            is Failure -> null
        }

    /**
     * Unlike fetchNotification, the success value first goes through ResultUnwrapper and is then
     * cast to List<*>, so callers get untyped elements.
     */
    suspend fun fetchNotifications(): List<*> =
        when (val result = NotificationListLoader(api, 1).load() as app.result.Result2) {
            is Success -> ResultUnwrapper.unwrap(result).value as List<*>
            is Failure -> emptyList<Any>()
        }
}
