package app.payment.action

import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.result.Failure
import app.result.Success

class TransactionUuidUpdater(
    private val api: NotificationRouter,
    private val platformRepository: CompositeTask
) {

}
