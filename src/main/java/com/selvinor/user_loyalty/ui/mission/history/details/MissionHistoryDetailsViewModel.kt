package com.selvinor.user_loyalty.ui.mission.history.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mission.TicketQueryService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.missiondetails.MissionHistoryDetailsUiState
import app.missiondetails.LoadMissionDetailsAction

@HiltViewModel
class MissionHistoryDetailsViewModel @Inject constructor(
    val repository: TicketQueryService
) : ViewModel() {

    /**
     * Both values start null. Success fills model and failure fills isError, and neither
     * clears the other.
     */
    val uiState = MutableStateFlow(MissionHistoryDetailsUiState(null, null))

    val state = uiState.asStateFlow()

    /**
     * Each call launches an independent coroutine. A later failure leaves an earlier model
     * in place.
     */
    fun loadMissionHistoryDetails(missionId: Int) {
        viewModelScope.launch {
            LoadMissionDetailsAction(this@MissionHistoryDetailsViewModel, missionId)()
        }
    }
}
