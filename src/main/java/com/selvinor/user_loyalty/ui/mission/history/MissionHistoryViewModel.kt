/*
 * Exposes paged mission history as a StateFlow that starts as empty PagingData: loadMissionHistory
 * collects the repository's paging flow and copies each PagingData into the state.
 */
package com.selvinor.user_loyalty.ui.mission.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mission.MissionItem
import app.mission.MissionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MissionHistoryViewModel @Inject constructor(
    private val missionRepository: MissionRepository
) : ViewModel() {

    private val mutableState: MutableStateFlow<PagingData<MissionItem>> =
        MutableStateFlow(PagingData.empty())

    val state = mutableState.asStateFlow()

    fun loadMissionHistory() {
        viewModelScope.launch {
            // cachedIn keeps loaded pages in viewModelScope, so a new collector of the same
            // PagingData reuses them instead of reloading.
            missionRepository.getPackageHistoryItems()
                .cachedIn(viewModelScope)
                .collect {
                    mutableState.value = it
                }
        }
    }
}
