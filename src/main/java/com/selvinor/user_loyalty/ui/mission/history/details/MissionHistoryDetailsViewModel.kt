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

@HiltViewModel
class MissionHistoryDetailsViewModel @Inject constructor(
    private val ticketQueryService: TicketQueryService
) : ViewModel() {

    /**
     * Both values start null. Success fills missionDetails and failure fills error, and neither
     * clears the other.
     */
    private val mutableState = MutableStateFlow(MissionHistoryDetailsUiState(null, null))

    val state = mutableState.asStateFlow()

    /**
     * Each call launches an independent coroutine. A later failure leaves earlier missionDetails
     * in place.
     */
    fun loadMissionHistoryDetails(missionId: Int) {
        viewModelScope.launch {
            ticketQueryService.getMissionHistoryDetails(missionId).fold(
                onSuccess = {
                    mutableState.update { state -> state.copy(missionDetails = it) }
                },
                onFailure = {
                    mutableState.update { state -> state.copy(error = it) }
                },
            )
        }
    }
}
