/*
 * Keeps the loyalty hub's state in one StateFlow and fills it through injected use cases: points,
 * the selected tab with its filter chips, and the loading flag. Selecting a tab resets the filter
 * list and the selected filter, then launches that tab's loader. The loader receives the mutable
 * state itself plus a callback that clears isLoading. loadCardCoupon pages coupons into the
 * annual-quota flow and reads the current points, and loadData and refreshPoints read them again
 * later. No method here writes the monthly-quota or tier flows, so they stay empty unless written
 * elsewhere.
 */
package com.selvinor.user_loyalty.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import coupon.CouponItemListener
import coupon.GetCouponListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.loyalty.FilterLoyaltyItem
import app.loyalty.LoyaltyUiState
import app.mission.TicketQueryService
import javax.inject.Inject

@HiltViewModel
class LoyaltyViewModel @Inject constructor(
    private val getCouponListUseCase: GetCouponListUseCase,
    private val getRewardCategoryZeroUseCase: TicketQueryService,
    private val getRewardCategoryNotZeroUseCase: TicketQueryService,
    private val couponListener: CouponItemListener,
) : ViewModel() {

    /**
     * Starts at zero points, not loading, on tab 0 with one selected filter. listData stays empty
     * until loadSelectedRewardTab fills it.
     */
    private val _loyaltyUiState = MutableStateFlow(
        LoyaltyUiState(
            totalPoints = 0,
            isLoading = false,
            listData = emptyList(),
            selectedFilter = FilterLoyaltyItem(2131952382, true),
            pointRedemptionStatus = 0,
            selectedTab = 0,
            isShowLevelUp = false
        )
    )
    /**
     * This is the read-only view for the screen. state and uiState below hand out the same flow in
     * mutable form.
     */
    val loyaltyUiState: StateFlow<LoyaltyUiState> = _loyaltyUiState.asStateFlow()

    /** The hub's state itself, which its filter chips update (app.loyalty.LoyaltyClickHandler). */
    val state: MutableStateFlow<LoyaltyUiState> get() = _loyaltyUiState

    /** The same state under the name the hub's effects use (app.loyalty.LoyaltyHistoryLaunchLambda). */
    val uiState: MutableStateFlow<LoyaltyUiState> get() = _loyaltyUiState

    private val _annualQuota = MutableStateFlow(PagingData.empty<Any>())
    val annualQuota: StateFlow<PagingData<Any>> = _annualQuota.asStateFlow()

    private val _monthlyQuota = MutableStateFlow(PagingData.empty<Any>())
    val monthlyQuota: StateFlow<PagingData<Any>> = _monthlyQuota.asStateFlow()

    private val _upgradeTierStatus = MutableStateFlow(PagingData.empty<Any>())
    val upgradeTierStatus: StateFlow<PagingData<Any>> = _upgradeTierStatus.asStateFlow()

    /**
     * Any value other than 0 or 1 falls through to tab 2. For example, loadSelectedRewardTab(5)
     * stores selectedTab = 2, so a later loadData reopens tab 2.
     */
    fun loadSelectedRewardTab(selectedTab: Int) {
        when (selectedTab) {
            0 -> {
                _loyaltyUiState.update {
                    // The list is built inside update, so selectedFilter is the very object that
                    // listData holds first.
                    val listFilter = listOf(FilterLoyaltyItem(2131952382, true))
                    it.copy(
                        listData = listFilter,
                        selectedFilter = listFilter.first(),
                        selectedTab = 0
                    )
                }
                loadRewardCategoryZero()
            }

            1 -> {
                _loyaltyUiState.update {
                    val listFilter = listOf(FilterLoyaltyItem(2131951668, true))
                    it.copy(
                        listData = listFilter,
                        selectedFilter = listFilter.first(),
                        selectedTab = 1
                    )
                }
                // Tabs 1 and 2 both call getRewardCategoryNotZeroUseCase and differ only in the
                // filter chips set above.
                loadRewardCategoryOne()
            }

            else -> {
                _loyaltyUiState.update {
                    val listFilter = listOf(
                        FilterLoyaltyItem(2131951668, true),
                        FilterLoyaltyItem(2131951878, false),
                        FilterLoyaltyItem(2131952610, false),
                        FilterLoyaltyItem(2131951973, false)
                    )
                    it.copy(
                        listData = listFilter,
                        selectedFilter = listFilter.first(),
                        selectedTab = 2
                    )
                }
                loadRewardCategoryTwo()
            }
        }
    }

    fun loadRewardCategoryZero() {
        viewModelScope.launch {
            // The callback ignores its argument and only sets isLoading to false. Any other change
            // to the state is left to the use case, which gets the flow directly.
            val exceptionCallback: (Any?) -> Unit = {
                _loyaltyUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
            getRewardCategoryZeroUseCase.invoke(
                _loyaltyUiState,
                exceptionCallback
            )
        }
    }

    fun loadRewardCategoryOne() {
        viewModelScope.launch {
            val exceptionCallback: (Any?) -> Unit = {
                _loyaltyUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
            getRewardCategoryNotZeroUseCase.invoke(
                _loyaltyUiState,
                exceptionCallback
            )
        }
    }

    fun loadRewardCategoryTwo() {
        viewModelScope.launch {
            val exceptionCallback: (Any?) -> Unit = {
                _loyaltyUiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
            getRewardCategoryNotZeroUseCase.invoke(
                _loyaltyUiState,
                exceptionCallback
            )
        }
    }

    /**
     * The two launches run independently, so the points read does not wait for the coupon paging
     * to finish.
     */
    fun loadCardCoupon() {
        viewModelScope.launch {
            getCouponListUseCase.invoke(_annualQuota)
        }
        // The points card: the member's points as the account gives them now.
        viewModelScope.launch {
            // A null result leaves totalPoints as it was, which is 0 before the first successful
            // read.
            couponListener.currentPoints()?.let { points -> _loyaltyUiState.update { it.copy(totalPoints = points) } }
        }
    }

    /** Reads the hub again (app.loyalty.LoyaltyActivityAction kind 2): the points and the selected tab's list. */
    fun loadData() {
        // refreshPoints only launches its read and returns, so the tab reload starts without
        // waiting for the points.
        refreshPoints()
        // The tab comes from the current state, so the same tab reloads. Its filter chips also
        // reset to that tab's defaults, which drops any chip the user picked.
        loadSelectedRewardTab(_loyaltyUiState.value.selectedTab)
    }

    /** Reads the member's points again (the hub is back after a reward was redeemed, say). */
    fun refreshPoints() {
        viewModelScope.launch {
            couponListener.currentPoints()?.let { points -> _loyaltyUiState.update { it.copy(totalPoints = points) } }
        }
    }
}
