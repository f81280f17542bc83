/*
 * Exposes paged points history as a StateFlow that starts as empty PagingData and is replaced by
 * each value from the service's paging flow.
 */
package com.selvinor.user_loyalty.ui.points

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import app.loyalty2.LoyaltyPointsHistoryModel
import app.mission.TicketQueryService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoyaltyPointsHistoryViewModel @Inject constructor(
    private val ticketQueryService: TicketQueryService
) : ViewModel() {

    private val mutableState: MutableStateFlow<PagingData<LoyaltyPointsHistoryModel>> =
        MutableStateFlow(PagingData.empty())

    val state = mutableState.asStateFlow()

    fun loadPointsHistory() {
        viewModelScope.launch {
            // cachedIn ties the paging cache to viewModelScope, so loaded pages last as long as
            // the view model and are dropped when it is cleared.
            ticketQueryService.getPointsHistoryItems()
                .cachedIn(viewModelScope)
                .collect {
                    mutableState.value = it
                }
        }
    }

}
