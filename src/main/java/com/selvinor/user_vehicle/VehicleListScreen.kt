/*
 * Turns VehicleListViewModel's state into the list screen. A spinner, the empty content or a lazy
 * list of cards fills the space above the buttons. A modal sheet lists the vehicles held in
 * showSelectDefaultVehicle. Actions leave only through the callback parameters, except that
 * dismissing the sheet calls viewModel.resetState. VehicleCard draws one vehicle and reports taps
 * on the card and on its edit button separately.
 */
package com.selvinor.user_vehicle

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.db.statements.AppModalBottomSheet
import app.vehicle_list.VehicleListModel
import app.vehicle_list.emptyVehicleListContent
import app.vehicle_list.vehicleListHeader

/**
 * The user's vehicles as cards (plate, brand and model, default and verified marks), the empty
 * state when there are none, and the add and choose-default actions (the choice lists the vehicles; a tapped one
 * goes to [onDefaultChosen]). A load error goes to [onShowErrorSnackbar] once per error.
 */
@Composable
fun VehicleListScreen(
    modifier: Modifier,
    viewModel: VehicleListViewModel,
    onAddVehicle: () -> Unit,
    onEditVehicle: (VehicleListModel) -> Unit,
    onSelectDefault: () -> Unit,
    onClick: (VehicleListModel) -> Unit,
    onBackClick: () -> Unit,
    onShowErrorSnackbar: (String) -> Unit,
    onDefaultChosen: (VehicleListModel) -> Unit = {},
) {
    // Each new state emission recomposes the whole screen.
    val state by viewModel.state.collectAsState()
    val error = state.isError
    // Keyed on the error value: the same error emitted again does not restart the effect, but an
    // error that goes to null and back shows again.
    LaunchedEffect(error) {
        // The snackbar text is whatever the error's toString gives.
        if (error != null) onShowErrorSnackbar(error.toString())
    }
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the box the remaining height, so the buttons below stay at the bottom.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when {
                // The spinner shows only while nothing is listed; a reload with vehicles present
                // keeps showing the list.
                state.isShimmerLoading && state.vehicleList.isEmpty() ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                // This is checked after loading, so an empty list that is still loading shows the
                // spinner rather than the empty content.
                state.isEmpty -> emptyVehicleListContent()
                else -> LazyColumn(
                    contentPadding = PaddingValues(dimensionResource(R.dimen.sdk_padding)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sdk_spacing))
                ) {
                    // The header is the first lazy item, so it scrolls with the cards.
                    item(content = vehicleListHeader)
                    // Cards are keyed by position, since no key is given.
                    items(state.vehicleList) { vehicle -> VehicleCard(vehicle, onClick, onEditVehicle) }
                }
            }
        }
        // Shown only while the state flag is set.
        if (state.isSelectDefaultBtnVisible) {
            TextButton(onClick = onSelectDefault, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.vehicle_select_default))
            }
        }
        // The "addVehicle" test tag is what UI tests find this button by.
        TextButton(onClick = onAddVehicle, modifier = Modifier.fillMaxWidth().testTag("addVehicle")) {
            Text(stringResource(R.string.create_vehicle_menu_title))
        }
    }
    // The sheet is visible exactly while showSelectDefaultVehicle is non-empty; dismissing it
    // calls viewModel::resetState.
    AppModalBottomSheet(viewModel::resetState, state.showSelectDefaultVehicle.isNotEmpty(), true) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.sdk_padding))) {
            Text(stringResource(R.string.vehicle_select_default), style = MaterialTheme.typography.titleMedium)
            // Each choice is tagged "default_" plus the plate; a null plate gives "default_null".
            state.showSelectDefaultVehicle.forEach { vehicle ->
                TextButton(onClick = { onDefaultChosen(vehicle) }, modifier = Modifier.fillMaxWidth().testTag("default_" + vehicle.plateNumber)) {
                    // A null plate shows as empty text.
                    Text(vehicle.plateNumber.orEmpty())
                }
            }
        }
    }
}

/**
 * Draws one vehicle card. The card tap and the edit button go to separate callbacks.
 */
@Composable
private fun VehicleCard(vehicle: VehicleListModel, onClick: (VehicleListModel) -> Unit, onEditVehicle: (VehicleListModel) -> Unit) {
    // The tag becomes "vehicle_" plus the plate, or "vehicle_null" for a null plate; the whole
    // card is the tap target.
    Card(modifier = Modifier.fillMaxWidth().testTag("vehicle_" + vehicle.plateNumber).clickable { onClick(vehicle) }) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.sdk_padding))) {
            Text(vehicle.plateNumber.orEmpty(), style = MaterialTheme.typography.titleMedium)
            // Null parts drop out: brand "Honda" with a null model reads "Honda", and both null
            // leaves an empty line.
            Text(listOfNotNull(vehicle.brand, vehicle.model).joinToString(" "), style = MaterialTheme.typography.bodyMedium)
            // The flags are nullable, so null counts as not default, as does false; the same holds
            // for verified below.
            if (vehicle.isDefault == true) Text(stringResource(R.string.vehicle_default), style = MaterialTheme.typography.labelSmall)
            if (vehicle.isVerified == true) Text(stringResource(R.string.vehicle_verified), style = MaterialTheme.typography.labelSmall)
            // The button takes its own tap, so tapping it does not also fire the card's onClick.
            TextButton(onClick = { onEditVehicle(vehicle) }) { Text(stringResource(R.string.vehicle_edit)) }
        }
    }
}
