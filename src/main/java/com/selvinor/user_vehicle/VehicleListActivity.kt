/*
 * Shows the user's vehicles in a Compose scaffold with a top bar and a snackbar host, and turns
 * list gestures into view-model work. Add and edit taps only write request flags into the view
 * model's state. CreateVehicleResultHandler and EditVehicleResultHandler read that state and share
 * one launcher, whose callback reloads the list. Default-vehicle choices run on the view model's
 * scope, and snackbars run on the composition's scope.
 */
package com.selvinor.user_vehicle

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.InstallationIdProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.vehicle_list.CreateVehicleResultHandler
import app.vehicle_list.EditVehicleResultHandler
import app.vehicle_list.selectDefaultVehicle
import app.vehicle_list.setDefaultVehicle
import vehiclelist.RefreshVehiclesCoroutine
import app.core.TopBar

@AndroidEntryPoint
class VehicleListActivity : CustomActivity() {

    @Inject
    lateinit var installationIdProvider: InstallationIdProvider

    val viewModel: VehicleListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            // This scope runs the snackbar jobs and is cancelled when this content leaves
            // composition. The launcher below ignores the result code, so cancelling the add or
            // edit screen also reloads the list.
            val scope = rememberCoroutineScope()
            // The add and edit screens open from the state the list's buttons set; the list reloads when they close.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.loadVehicles() }
            // This content recomposes each time the view model replaces its state.
            val vehicleState = viewModel.state.collectAsState()
            CreateVehicleResultHandler(this, launcher, vehicleState).observe()
            EditVehicleResultHandler(this, launcher, vehicleState).observe()

            // Add sets openCreateVehicle to true to false. Edit stores a Triple of true, the
            // vehicle's uuid as a string and the current loading value, and clearDialogs puts both
            // back to their idle values. Default-vehicle taps launch on viewModelScope, so they
            // keep running past a recomposition.
            Scaffold(
                topBar = {
                    TopBar(
                        title = stringResource(R.string.vehicle_info),
                        onNavigationBackClick = { onBackPressedDispatcher.onBackPressed() }
                    )
                },
                snackbarHost = {
                    SnackbarHost(hostState = snackbarHostState)
                }
            ) { paddingValues ->

                VehicleListScreen(
                    modifier = Modifier.padding(paddingValues),
                    viewModel = viewModel,
                    onAddVehicle = { viewModel.mutableState.update { it.copy(openCreateVehicle = true to false) } },
                    onEditVehicle = { vehicle ->
                        // The list's canShowViolation (held in loading) shows the vehicle's traffic-violation notice.
                        viewModel.mutableState.update { it.copy(openEditVehicle = Triple(true, vehicle.uuid.toString(), viewModel.loading)) }
                    },
                    onSelectDefault = { viewModel.viewModelScope.launch { viewModel.selectDefaultVehicle() } },
                    onDefaultChosen = { vehicle -> viewModel.viewModelScope.launch { viewModel.setDefaultVehicle(vehicle) } },
                    onClick = {},
                    onBackClick = {},
                    onShowErrorSnackbar = { message ->
                        scope.launch {
                            // showSnackbar suspends until the message is dismissed or its short
                            // duration ends, and a newer call waits while one is showing.
                            snackbarHostState.showSnackbar(
                                message = message,
                                duration = SnackbarDuration.Short
                            )
                        }
                    }
                )
            }
        }
        // Loads the list and starts a refresh on every onCreate, including a recreation that keeps
        // the same view model.
        viewModel.loadVehicles()
        val model = viewModel
        model.viewModelScope.launch(block = RefreshVehiclesCoroutine(model, null))
    }

    /**
     * Runs the refresh each time the activity becomes visible again, for example when the user
     * returns from another screen.
     */
    override fun onStart() {
        super.onStart()
        val model = viewModel
        model.viewModelScope.launch(block = RefreshVehiclesCoroutine(model, null))
    }

    companion object {
        const val NO_VALUE = 0
    }
}
