/*
 * Detects a new latest transaction by loading one notification through the router's
 * ApiErrorHandler and comparing its entity UUID with the value kept in the repository holder under
 * a single key. The key is cleared when the UUID is missing and rewritten when the UUID differs,
 * so a notification is returned only by the call that first sees its UUID.
 */
package app.payment.action

import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import notification.NotificationListLoader

class TransactionUuidUpdater(
    private val api: NotificationRouter,
    private val platformRepository: CompositeTask
) {

    // Stores the entity UUID of the latest notification and returns that notification only when the UUID changed.
    suspend fun updateLatestTransactionUuid(): Any? {
        // A failed call returns null early and leaves the stored UUID unchanged.
        val result = when (val response = (api.extra as ApiErrorHandler).callSafely { NotificationListLoader(api, 2).load() as app.result.Result2 }) {
            is Success -> response
            is Failure -> return null
        }
        val latestTransactionUuid = (result.value as TransactionNotification).entityUuid
        val config = platformRepository.holder
        // Clearing the key here means the next non-empty UUID counts as new, even if it matches
        // the UUID stored before.
        if (latestTransactionUuid == null || latestTransactionUuid.length == 0) {
            config.putString("LATEST_TRANSACTION_UUID_DATA", null)
            return null
        }
        val oldTransactionUuid = config.getString("LATEST_TRANSACTION_UUID_DATA", null) as String?
        if (latestTransactionUuid == oldTransactionUuid) {
            return null
        }
        // Example: with "a" stored and "b" loaded, "b" is stored and the notification is returned;
        // a second call that loads "b" returns null.
        config.putString("LATEST_TRANSACTION_UUID_DATA", latestTransactionUuid)
        return result.value
    }
}
