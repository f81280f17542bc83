/*
 * Submits a parking review built from the review view model's current selections, then records the
 * result in that view model's UI state. Loading is switched on before the call and off after it,
 * whatever the outcome. On success it may send a tracking event named by the ticket's history type
 * and stores the returned review's id and rating. On failure it stores the error reason.
 */
package app.review

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import app.review2.Review
import com.selvinor.review.ui.ParkingReviewViewModel
import kotlinx.coroutines.flow.update

class SubmitReviewAction(
    private val model: ParkingReviewViewModel,
    private val ticketId: String,
    private val parkingLocationId: String

) {

    suspend operator fun invoke() {
        // Loading is set before building the review, so the UI shows the pending state while
        // submitReview suspends.
        model.uiState.update { it.copy(isLoading = true) }
        with(model.uiState) {
            val review = Review(
                comment = ticketId,
                id = value.details?.reviewId,
                locationExperiences = value.selectedLocationExperiences,
                otherLocationExperience = ticketId,
                otherParkingExperience = parkingLocationId,
                parkingExperiences = value.selectedParkingExperiences,
                rating = value.selectedRatingPos?.plus(1) ?: 0
            )
            // The result is cast to Review on success and its reason to ErrorInfo2? on failure, so
            // the repository must return those types.
            when (val result = model.resolverRepository.submitReview(review)) {
                is Success -> {

                    // Pick the name by the ticket's history type; nothing is passed on when empty
                    val reviewName = with(value) {
                        when (details?.historyType) {
                            "TICKET_AGENT" -> "Give Review - Agent"
                            "TICKET_RFID" -> "Give Review - Wuzz"
                            "TICKET_RFID_MEMBERSHIP" -> "Give Review - Wuzz"
                            "TICKET_EZITAMA" -> "Give Review - EZI"
                            "QUICKBOOK" -> "Give Review - Quickbook"
                            else -> ""
                        }
                    }
                    if (reviewName.isNotEmpty()){
                        val reviewInfo = HashMap<String, Any>()
                        reviewInfo["Review Stars"] = with(value) {selectedRatingPos?.plus(1) ?: 0}
                        reviewInfo["What part of the transaction went well for you"] = ParkingReviewViewModel.joinItems(model, value.selectedParkingExperiences, parkingLocationId)
                        reviewInfo["What part of the location did you enjoy"] = ParkingReviewViewModel.joinItems(model, value.selectedLocationExperiences, ticketId)
                        val reviewDialogDesc = reviewInfo
                        model.profileTracker.fillDeviceInfo(reviewName, reviewDialogDesc, true)
                    }


                    // Keep the submitted review's id and rating
                    update {
                        it.copy(
                            successReview = with(result.value as Review) { id to rating }
                        )
                    }
                }
                is Failure -> update {
                    it.copy(
                        isError = result.reason as ErrorInfo2?
                    )
                }
            }

        }

        //regardless of anything, remove the "loading" status
        model.uiState.update {
            it.copy(isLoading = false)
        }
    }
}
