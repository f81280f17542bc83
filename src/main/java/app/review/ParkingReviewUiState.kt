package app.review

import app.error.ErrorInfo2

/**
 * The defaults describe an untouched form: no rating, no selections and empty texts. A review
 * update starts from these defaults.
 */
data class ParkingReviewUiState(
    val selectedParkingExperiences: List<String> = emptyList(),
    val selectedLocationExperiences: List<String> = emptyList(),
    val details: SubmitReviewModel? = null,
    val selectedRatingPos: Int? = null,
    val othersParkingExperience: String = "",
    val othersLocationExperience: String = "",
    val showQrDialog: Boolean = false,
    val isLoading: Boolean = false,
    val isError: ErrorInfo2? = null,
    val successReview: Pair<Int?, Int?>? = null
)
