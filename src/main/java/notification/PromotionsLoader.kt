/*
 * Loads promotions through NotificationApi and maps each page element to a Promotion. It returns
 * Success with that list, or Failure built from the error body. A successful response whose body
 * is null is also a Failure.
 */
package notification

import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.notification2.Promotion
import app.result.Failure
import app.result.Success

class PromotionsLoader(private val repository: NotificationRouter) {

    suspend fun load(): Any {
        val response = (repository.primary as NotificationApi).getPromotions()

        return when {
            response.isSuccessful -> {
                response.body()?.let {
                    // pageElements must be present when the body is, or the !! throws
                    // NullPointerException. A missing id becomes 0.
                    val mapped = it.pageElements!!.map { dto ->
                        Promotion(
                            dto.id ?: 0,
                            dto.notificationType,
                            dto.title,
                            dto.content,
                            dto.imageUrl,
                            dto.notificationUrl,
                            dto.imageUrlLandscape
                        )
                    }
                    Success(mapped)
                } ?: Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }

            else -> Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
