package app.widget

import app.db.statements.CompositeTask
import app.db.statements.NotificationRouter
import app.ovo.Wallet

/**
 * Picks the wallet entry that the widget should show.
 */
class WidgetAvailabilityChecker(
    private val walletRepository: NotificationRouter,
    private val platformRepository: CompositeTask
) {

}
