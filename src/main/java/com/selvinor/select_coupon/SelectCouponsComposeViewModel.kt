package com.selvinor.select_coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.coupon.SelectCouponsUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import coupon.GetCouponListUseCase
import util.debounced

@HiltViewModel
class SelectCouponsComposeViewModel @Inject constructor(
    private val couponListUseCase: GetCouponListUseCase,
    val locationsRepository: GetCouponListUseCase
) : ViewModel() {
    /**
     * isLoading here follows pagingFlow rather than actual page loads: it clears as soon as
     * getFiltered yields its first PagingData, or when the settled query equals the one already
     * loaded.
     */
    private val _filterState = MutableStateFlow(
        SelectCouponsUiState(false, false, null, null, null, null, false)
    )
    val filterStateFlow = _filterState.asStateFlow()
    /** The state itself, which the screen's actions update. */
    val filterState = _filterState

    // Coupon code search query
    private val _searchQueryFlow = MutableStateFlow("")
    /**
     * Each value written here sets isLoading to true at once, before debouncing; flatMapLatest
     * then drops the paging flow of any superseded query.
     */
    val searchQueryFlow: StateFlow<String> = _searchQueryFlow.asStateFlow()
    /** The query itself, which the search field writes. */
    val searchQueryState = _searchQueryFlow

    // Coupons for the current query, reloaded whenever the query changes
    val pagingFlow = _searchQueryFlow
        .onEach { _filterState.update { state -> state.copy(isLoading = true) } }
        .debounced()
        .distinctUntilChanged { old, new ->
            (old == new).also { same -> if (same) _filterState.update { state -> state.copy(isLoading = false) } }
        }
        .flatMapLatest { query -> couponListUseCase.getFiltered(query) }
        .onEach { _filterState.update { state -> state.copy(isLoading = false) } }
        .stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /**
     * Resets only the filter selection and its visibility; the search query and loading flag are
     * kept.
     */
    fun clearFilters() {
        _filterState.update {
            it.copy(openCouponDetails = null, openScanCoupon = false)
        }
    }
}
