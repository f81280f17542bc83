package app.payment.action

import app.db.statements.NotificationRouter
import app.db.statements.ResultUnwrapper
import app.result.Failure
import app.result.Success

class NotificationRepository(private val api: NotificationRouter) {

    // Each request runs through the router's executor; a failure maps to null or an empty list.
    suspend fun fetchNotification(uuid: String): TransactionNotification? =
        when (val result = api.executor.execute { api.fetchNotification(uuid) }) {
            is Success -> result.value
            is Failure -> null
        }

    /**
     * The success value goes through ResultUnwrapper.unwrap first. A failure returns an empty
     * list, so callers cannot tell a failure from having no notifications.
     */
    suspend fun fetchNotifications(): List<*> =
        when (val result = api.executor.execute { api.fetchNotifications() }) {
            is Success -> ResultUnwrapper.unwrap(result).value
            is Failure -> emptyList<Any>()
        }
}
