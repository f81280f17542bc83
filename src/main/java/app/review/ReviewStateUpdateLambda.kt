/*
 * Resets the view model's review state when shouldUpdate is true, and does nothing otherwise. The
 * new state is a fresh default holding only the given details and their rating shifted to a
 * zero-based position, so earlier selections and text are dropped. It retries compareAndSet until
 * the swap succeeds.
 */
package app.review

import com.selvinor.review.ui.ParkingReviewViewModel
import kotlinx.coroutines.CoroutineScope

class ReviewStateUpdateLambda(
    private val shouldUpdate: Boolean,
    private val model: ParkingReviewViewModel,
    private val details: SubmitReviewModel?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldUpdate) {
            while (true) {
                val startValue = model.uiState.value
                if (model.uiState.compareAndSet(
                        startValue,
                        ParkingReviewUiState().copy(
                            details = details,
                            selectedRatingPos = details?.rating?.minus(1)
                        )
                    )
                ) {
                    return
                }
            }
        }
    }
}
