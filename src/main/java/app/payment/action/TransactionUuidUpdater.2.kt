package app.payment.action

// The member of TransactionUuidUpdater whose notification-router and settings members are not
// written yet, moved out of TransactionUuidUpdater.kt unchanged. This file stays out of the build.

import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Success

class TransactionUuidUpdater {
    // Stores the entity UUID of the latest notification and returns that notification only when the UUID changed.
    suspend fun updateLatestTransactionUuid(): Any? {
        val result = when (val response = api.executor.execute { api.fetchLatestNotification() }) {
            is Success -> response
            is Failure -> return null
        }
        val latestTransactionUuid = result.value.entityUuid
        val config = platformRepository.holder
        // A null or empty UUID clears the stored value, so the next non-empty UUID always counts
        // as changed.
        if (latestTransactionUuid == null || latestTransactionUuid.length == 0) {
            config.storeValue("LATEST_TRANSACTION_UUID_DATA", null)
            return null
        }
        val oldTransactionUuid = config.loadValue("LATEST_TRANSACTION_UUID_DATA", null) as String?
        if (latestTransactionUuid == oldTransactionUuid) {
            return null
        }
        // Stored before returning, so a given UUID is returned once; later calls with it return
        // null.
        config.storeValue("LATEST_TRANSACTION_UUID_DATA", latestTransactionUuid)
        return result.value
    }
}
