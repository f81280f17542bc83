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

/**
 * Loading has two steps: the mission by id, then its ticket by the mission's serial number.
 */
@HiltViewModel
class MissionDetailsViewModel @Inject constructor(
    private val missionRepository: MissionRepository,
    private val ticketQueryService: TicketQueryService
) : ViewModel() {

    private val mutableState = MutableStateFlow(MissionDetailsUiState(false, null, null, false))

    val state = mutableState.asStateFlow()

    /**
     * Each call launches its own coroutine, and earlier calls are not cancelled.
     */
    fun loadMissionDetails(missionId: Int) {
        viewModelScope.launch {
            // The icon is fetched before the mission so that both outcomes can set iconDrawable.
            val drawableResource = missionRepository.getMissionIconDrawable()
            // isLoading is cleared as soon as the mission result arrives, so the ticket may still
            // be pending while the screen is no longer loading.
            missionRepository.getMissionById(missionId = missionId)
                .fold(
                    onSuccess = {

                        mutableState.value = mutableState.value.copy(
                            iconDrawable = drawableResource,
                            isLoading = false
                        )
                        loadMissionTicket(it.serialNumber)
                    },
                    onFailure = {
                        mutableState.value =
                            mutableState.value.copy(
                                iconDrawable = drawableResource,
                                error = it, isLoading = false
                            )
                    },
                )
        }
    }

    /**
     * A ticket failure sets error but leaves iconDrawable, isLoading and any earlier
     * missionDetails unchanged.
     */
    private fun loadMissionTicket(serialNumber: String) {
        viewModelScope.launch {
            ticketQueryService.getMissionTicket(serialNumber).fold(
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
