/*
 * Holds the whole parking review screen state as one immutable value, replaced through copy on
 * each change. It carries the picked parking and location experience tags, the free-text "others"
 * entries, the loaded review details and the rating position. It also carries the QR dialog,
 * loading, error and success flags. A companion helper applies copy with a bitmask that chooses
 * which fields to keep.
 */
package app.review

import app.error.ErrorInfo2

/**
 * selectedRatingPos is a zero-based position set elsewhere as the rating minus one, so rating 4 is
 * stored as 3; null means no rating is chosen.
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
) {
    companion object {
        /**
         * copy() in the form the review screen's Java callbacks call it: a field whose bit (by its position, from 0)
         * is set in mask keeps its current value; the others take the value given.
         */
        @JvmStatic
        fun `copy$default`(
            s: ParkingReviewUiState, selectedParkingExperiences: List<String>?, selectedLocationExperiences: List<String>?,
            details: SubmitReviewModel?, selectedRatingPos: Int?, othersParkingExperience: String?,
            othersLocationExperience: String?, showQrDialog: Boolean, isLoading: Boolean, isError: ErrorInfo2?,
            successReview: Pair<Int?, Int?>?, mask: Int
        ): ParkingReviewUiState {
            // Tests bit i of mask; for example mask 513 (bits 0 and 9) keeps
            // selectedParkingExperiences and successReview and replaces the rest.
            fun keep(i: Int) = mask and (1 shl i) != 0
            // For the two list fields and the two text fields, a cleared bit with a null argument
            // makes the !! throw NullPointerException, so callers must pass non-null values for
            // those.
            return s.copy(
                selectedParkingExperiences = if (keep(0)) s.selectedParkingExperiences else selectedParkingExperiences!!,
                selectedLocationExperiences = if (keep(1)) s.selectedLocationExperiences else selectedLocationExperiences!!,
                details = if (keep(2)) s.details else details,
                selectedRatingPos = if (keep(3)) s.selectedRatingPos else selectedRatingPos,
                othersParkingExperience = if (keep(4)) s.othersParkingExperience else othersParkingExperience!!,
                othersLocationExperience = if (keep(5)) s.othersLocationExperience else othersLocationExperience!!,
                showQrDialog = if (keep(6)) s.showQrDialog else showQrDialog,
                isLoading = if (keep(7)) s.isLoading else isLoading,
                isError = if (keep(8)) s.isError else isError,
                successReview = if (keep(9)) s.successReview else successReview
            )
        }
    }
}
