/*
 * Loads a transaction notification and publishes its UI model to vehicleError. A null code takes
 * it from the latest-transaction updater, and any other code fetches it by that code.
 */
package app.peltarix

import kotlinx.coroutines.CoroutineScope
import app.core.toUiModel
import app.payment.action.TransactionNotification
import com.selvinor.qiqo_qrcode.QiqoViewModel

internal class LoadInfoLambda(
    private val code: String?,
    private val model: QiqoViewModel
) : suspend (CoroutineScope) -> Unit {
    constructor(code: String?, model: QiqoViewModel, continuation: Any?) : this(code, model)

    override suspend fun invoke(scope: CoroutineScope) {
        val info = if (code == null) {
            model.transactionUuidUpdater.updateLatestTransactionUuid()
        } else {
            model.notificationRepository.fetchNotification(code)
        }
        // A null result leaves vehicleError unchanged. A non-null result must be a
        // TransactionNotification, or the cast throws.
        if (info != null) {
            val ui = (info as TransactionNotification).toUiModel()
            model.vehicleError.value = ui
        }
    }
}
