/*
 * Holds mission details state for the screen and starts loading it in viewModelScope, so the work
 * is cancelled when the view model is cleared.
 */
package com.selvinor.user_loyalty.ui.mission.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mission.MissionRepository
import app.mission.TicketQueryService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mission.detail.MissionDetailsUiState
import app.mission.detail.LoadMissionDetailsEffect

/**
 * Loads the mission by id into uiState; a failure sets only its isError.
 */
@HiltViewModel
class MissionDetailsViewModel @Inject constructor(
    val repository: MissionRepository,
    val claimer: TicketQueryService
) : ViewModel() {

    /**
     * Public and mutable; state below is a read-only view of this same flow.
     */
    val uiState = MutableStateFlow(MissionDetailsUiState(false, null, null, false))

    val state = uiState.asStateFlow()

    fun loadMissionDetails(missionId: Int) {
        viewModelScope.launch {
            // repository, claimer and uiState are all public, so the effect that is handed this
            // view model can reach them.
            LoadMissionDetailsEffect(this@MissionDetailsViewModel, missionId)
        }
    }
}
