/*
 * Keeps the vehicle screen's state in a MutableStateFlow that the activity reads as state and also
 * updates directly. Each load request starts LoadVehiclesCoroutine. Both reset methods copy the
 * current state and change only their own fields.
 */
package com.selvinor.user_vehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.ProfileTracker
import app.violations.ViolationDispatcher
import app.violations.ViolationStore
import app.vehicle_list.LoadVehiclesCoroutine
import app.vehicle_list.VehicleUiState

class VehicleListViewModel(
    val store: ViolationStore,
    val sessionStore: ViolationDispatcher,
    val apiClient: ProfileTracker
) : ViewModel() {

    /**
     * The activity reads this when it opens the edit screen and passes it as the third element of
     * openEditVehicle.
     */
    var loading = false

    val mutableState = MutableStateFlow(
        VehicleUiState(
            false,
            false,
            emptyList(),
            false,
            false,
            emptyList(),
            false to false,
            Triple(false, "", false),
            null,
            false
        )
    )
    val state = mutableState.asStateFlow()

    fun loadVehicles() {
        // Each call starts a new job without cancelling one that is already running.
        viewModelScope.launch(block = LoadVehiclesCoroutine(this, null))
    }

    /**
     * Clears only showSelectDefaultVehicle; every other field is kept.
     */
    fun resetState() {
        mutableState.update {
            it.copy(
                showSelectDefaultVehicle = emptyList(),
            )
        }
    }
     /**
      * Puts both launch requests back to the values they start with.
      */
     fun clearDialogs() {
        mutableState.update {
            it.copy(
                openCreateVehicle = false to false,
                openEditVehicle = Triple(false, "", false),
            )
        }
    }
}
