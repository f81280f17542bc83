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
import app.useractivity.StateFlowProvider
import androidx.paging.PagingSource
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
            goToReceiptEvent = Pair(false, UserActivityModel()),
            goToActivityDetailsEvent = Pair(false, UserActivityModel()),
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

    /** The tab's state under the name its tab switch, history loader and receipt handler use. */
    val _menuState get() = uiState

    val tracker get() = profileTracker

    /** A fresh source of the history pages (one PagingSource serves one generation of its Pager). */
    @Suppress("UNCHECKED_CAST")
    val userTransactions get() = StateFlowProvider(this, 1).invoke() as PagingSource<Int, Any>

    /** A page of the history is in: the history menu shows it. */
    fun updateSelection(data: PagingData<Any>) {
        secondaryPaging.value = data
        uiState.update { it.copy(isLoading = false) }
    }

    /** Back on the activities menu: its pages, paged in since the tab opened, show again. */
    fun getInitialStateOrSavedVehicleList() {
        uiState.update { it.copy(isLoading = false) }
    }

    /**
     * The shown menu's list loads again (pulled down, or back from a screen that changed it): the
     * screen refreshes its pages (PagingRefreshHandler) and shows the refresh indicator until the
     * first page is in.
     */
    fun setLoading() {
        uiState.update { it.copy(isRefreshItem = true, refreshIndicator = true) }
    }

    /** Every navigation and dialog event is off again, once its screen or dialog is open. */
    fun clearEvents() {
        uiState.update {
            it.copy(
                showUpdateAppsEvent = false,
                showDownloadHistory = false,
                showReviewFormEvent = Triple(false, null, null),
                goToReceiptEvent = Pair(false, UserActivityModel()),
                goToActivityDetailsEvent = Pair(false, UserActivityModel()),
                goToParkingTicketDetailsHistoryEvent = Pair(false, null),
                goToQuickBookDetailsHistoryEvent = Pair(false, null),
                goToOnStreetDetailsHistoryEvent = Pair(false, null),
                goToQiqoDetailsHistoryEvent = Pair(false, null),
                goToGoogleMapDirectionEvent = Pair(false, null),
                showStartDatePicker = Pair(false, null),
                showEndDatePicker = Triple(false, null, null),
            )
        }
    }

    init {
        // The user's ongoing activities are paged in as soon as the tab opens.
        viewModelScope.launch(block = userActivityLoad(this))
    }
}
