package app.notification2

// The member of PromotionRepository whose loader and notification-table members are not written
// yet, moved out of PromotionRepository.kt unchanged. This file stays out of the build.

import androidx.room.withTransaction
import app.db.statements.DeleteCallable
import app.db.statements.NotificationRouter
import app.db.statements.UpdateListCallable
import app.entity.NotificationEntity
import app.result.Failure
import app.result.Success
import notification.PromotionsLoader

class PromotionRepository {
    suspend fun syncPromotions(): List<Promotion> {
        // callSafely turns a thrown load error into Failure, so the fallback branch runs instead
        // of the exception escaping.
        return when (val result = source.extra.callSafely {
            PromotionsLoader(source).load()
        }) {
            is Success -> {
                val promotions = result.value
                val entities = promotions.map {
                    // Every entity gets createdAt 0, and null text fields become empty strings.
                    NotificationEntity(
                        id = it.id,
                        createdAt = 0L,
                        notificationType = it.notificationType.orEmpty(),
                        title = it.title.orEmpty(),
                        content = it.content.orEmpty(),
                        imageUrl = it.imageUrl.orEmpty(),
                        notificationUrl = it.notificationUrl.orEmpty(),
                        imageUrlLandscape = it.imageUrlLandscape.orEmpty(),
                    )
                }

                // Existing rows are cleared before the new list is written. Each step commits in
                // its own transaction.
                source.secondary.primary.withTransaction {
                    DeleteCallable(source.secondary, 1).call()
                }
                source.secondary.primary.withTransaction {
                    UpdateListCallable(source.secondary, entities, 1).call()
                }

                promotions
            }
            is Failure -> {
                // On failure nothing is deleted or written.
                source.fetchNotifications()
            }
        }
    }
}
