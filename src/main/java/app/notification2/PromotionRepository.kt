package app.notification2

import androidx.room.withTransaction
import app.db.statements.DeleteCallable
import app.db.statements.NotificationRouter
import app.db.statements.UpdateListCallable
import app.entity.NotificationEntity
import app.result.Failure
import app.result.Success
import notification.PromotionsLoader

/**
 * Keeps stored promotions in step with the remote list, and falls back to the router's own
 * notifications when loading fails.
 */
class PromotionRepository(
    private val source: NotificationRouter,
) {
}
