/*
 * Holds the state for user activity as one immutable value. It covers loading and skeleton flags,
 * the loaded models with their totals, start and end dates, an email with its error flag, dialog
 * and error state, and event fields that pair a Boolean with a payload such as a model or a
 * nullable String. Changes are made by copying, as withTotal does.
 */
package app.useractivity

import app.error.ErrorInfo2

/**
 * Because this is a data class, copy replaces only the named fields. For example, withTotal(5,
 * true) sets totalHistory to 5 and clears both loading markers, while totalActivity, isLoading and
 * isRefreshItem keep their values.
 */
data class UserActivityUiState(
    val menu: Int,
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val isSkeletonLoading: Boolean,
    val isRefreshItem: Boolean,
    val refreshIndicator: Boolean,
    val activityModels: List<Any>,
    val totalActivity: Int,
    val totalHistory: Int,
    val showUpdateAppsEvent: Boolean,
    val showDownloadHistory: Boolean,
    val showReviewFormEvent: Triple<*, *, *>,
    val goToReceiptEvent: Pair<Boolean, UserActivityModel>,
    val goToActivityDetailsEvent: Pair<Boolean, UserActivityModel>,
    val goToParkingTicketDetailsHistoryEvent: Pair<Boolean, String?>,
    val goToQuickBookDetailsHistoryEvent: Pair<Boolean, String?>,
    val goToOnStreetDetailsHistoryEvent: Pair<Boolean, String?>,
    val goToQiqoDetailsHistoryEvent: Pair<Boolean, String?>,
    val goToGoogleMapDirectionEvent: Pair<*, *>,
    val showOpenMapsError: Boolean,
    val startDate: Long?,
    val endDate: Long?,
    val isEmailError: Boolean,
    val email: String,
    val showStartDatePicker: Pair<*, *>,
    val showEndDatePicker: Triple<*, *, *>,
    val showLoadingDialog: Boolean,
    val isError: ErrorInfo2?,
    val showSuccessSendHistory: String?,
) {
    /**
     * The state once a page of the activities ([history] false) or of the history is in: the
     * skeleton and the refresh indicator go, and [count] becomes that list's total.
     */
    fun withTotal(count: Int, history: Boolean): UserActivityUiState =
        if (history) copy(isSkeletonLoading = false, refreshIndicator = false, totalHistory = count)
        else copy(isSkeletonLoading = false, refreshIndicator = false, totalActivity = count)
}
