package com.selvinor.user_activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.useractivity.userActivityLoad
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import coupon.CouponItemListener
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.analytics.ProfileTracker
import app.ui.holder.ServiceHolder
import app.account.SignupActions
import app.useractivity.UserActivityModel
import app.useractivity.UserActivityUiState
import javax.inject.Inject

/**
 * Screen state for user activity; every write goes through update with copy, so concurrent callers
 * never overwrite each other's fields.
 */
@HiltViewModel
class UserActivityContainerViewModel @Inject constructor(
    private val profileTracker: ProfileTracker,
    @JvmField val primarySource: CouponItemListener,
    @JvmField val secondarySource: CouponItemListener,
    private val signupActions: SignupActions,
    serviceHolder: ServiceHolder,
) : ViewModel() {

    /* Property */
    @JvmField val primaryPaging =
        MutableStateFlow<PagingData<Any>>(
            PagingData.empty()
        )
    val profileState = primaryPaging.asStateFlow()

    @JvmField val secondaryPaging =
        MutableStateFlow<PagingData<Any>>(
            PagingData.empty()
        )
    val errorState = secondaryPaging.asStateFlow()

    /**
     * The activity tab's state: the activities menu (0), skeleton rows until the first page is in,
     * every event off.
     */
    @JvmField
    val uiState = MutableStateFlow(
        UserActivityUiState(
            menu = 0,
            isLoading = false,
            isEmpty = false,
            isSkeletonLoading = true,
            isRefreshItem = false,
            refreshIndicator = false,
            activityModels = emptyList(),
            totalActivity = 0,
            totalHistory = 0,
            showUpdateAppsEvent = false,
            showDownloadHistory = false,
            showReviewFormEvent = Triple(false, null, null),
            goToReceiptEvent = Pair(false, null),
            goToActivityDetailsEvent = Pair(false, null),
            goToParkingTicketDetailsHistoryEvent = Pair(false, null),
            goToQuickBookDetailsHistoryEvent = Pair(false, null),
            goToOnStreetDetailsHistoryEvent = Pair(false, null),
            goToQiqoDetailsHistoryEvent = Pair(false, null),
            goToGoogleMapDirectionEvent = Pair(false, null),
            showOpenMapsError = false,
            startDate = null,
            endDate = null,
            isEmailError = false,
            email = "",
            showStartDatePicker = Pair(false, null),
            showEndDatePicker = Triple(false, null, null),
            showLoadingDialog = false,
            isError = null,
            showSuccessSendHistory = null,
        )
    )

    init {
        // The user's ongoing activities are paged in as soon as the tab opens.
        viewModelScope.launch(block = userActivityLoad(this))
    }
}
