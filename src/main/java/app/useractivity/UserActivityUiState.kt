package app.useractivity

import app.error.ErrorInfo2

/**
 * As a data class, equality covers every field, so a copy that changes any single field, including
 * an event pair, counts as a new state.
 */
internal data class UserActivityUiState(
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
    val goToReceiptEvent: Pair<*, *>,
    val goToActivityDetailsEvent: Pair<*, *>,
    val goToParkingTicketDetailsHistoryEvent: Pair<*, *>,
    val goToQuickBookDetailsHistoryEvent: Pair<*, *>,
    val goToOnStreetDetailsHistoryEvent: Pair<*, *>,
    val goToQiqoDetailsHistoryEvent: Pair<*, *>,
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
)
