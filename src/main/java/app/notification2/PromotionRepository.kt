/*
 * Fetches promotions through the API error handler and, on success, replaces the locally stored
 * notifications with them before returning the fetched list. On failure it returns
 * source.fetchNotifications() instead.
 */
package app.notification2

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.db.statements.DeleteCallable
import app.db.statements.NotificationRouter
import app.db.statements.UpdateListCallable
import app.entity.NotificationEntity
import app.result.Failure
import app.result.Result2
import app.result.Success
import notification.PromotionsLoader
import auth2.ApiErrorHandler

class PromotionRepository(
    private val source: NotificationRouter,
) {
    suspend fun syncPromotions(): List<Promotion> {
        return when (val result = (source.extra as ApiErrorHandler).callSafely {
            PromotionsLoader(source).load() as Result2
        }) {
            is Success -> {
                val promotions = result.value as List<Promotion>
                val entities = promotions.map {
                    // Every entity gets updatedAt 0, and null text fields become empty strings.
                    NotificationEntity(
                        id = it.id,
                        updatedAt = 0L,
                        notificationType = it.notificationType.orEmpty(),
                        title = it.title.orEmpty(),
                        content = it.content.orEmpty(),
                        imageUrl = it.imageUrl.orEmpty(),
                        notificationUrl = it.notificationUrl.orEmpty(),
                        imageUrlLandscape = it.imageUrlLandscape.orEmpty(),
                    )
                }

                ((source.secondary as NotificationRouter).primary as RoomDatabase).withTransaction {
                    // The delete and the insert run in two separate transactions, so the delete
                    // commits before the new rows are written.
                    DeleteCallable(source.secondary, 1).call()
                }
                ((source.secondary as NotificationRouter).primary as RoomDatabase).withTransaction {
                    // The entities are copied into a new ArrayList for the insert.
                    UpdateListCallable(source.secondary, ArrayList(entities), 1).call()
                }

                // The caller gets the promotions as loaded, not the stored entities, so their null
                // fields stay null here.
                promotions
            }
            is Failure -> {
                // When the load fails, nothing is deleted or written, and the result comes from
                // the router's own fetchNotifications.
                source.fetchNotifications()
            }
        }
    }
}
