/*
 * Provides a form for entering a vehicle's plate number and type, plus a helper that flattens
 * nested nodes into a list. AddVehicleSection keeps the plate and the type as local Compose state
 * and reports them only when its button is pressed. collectLeaves walks a tree recursively and
 * appends what it finds to a list that the caller supplies.
 */
@file:JvmName("VehicleInputScreens")

package app.core

import A.O
import A.q0_2
import J.j_2
import J.k_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.startup.StartButton
import app.ui.VehicleTypeSection

@Composable
fun AddVehicleSection(
    plateNumber: String?,
    onAddVehicle: (String?, String) -> Unit,
) {
    // remember has no key, so the plate is taken from plateNumber on the first composition only. A
    // later plateNumber argument does not reset what the user has typed.
    var plateNumberState by remember { mutableStateOf(plateNumber) }
    // The type starts as CAR until VehicleTypeSection reports another choice.
    var vehicleTypeState by remember { mutableStateOf("CAR") }
    Column {
        Text(
            text = stringResource(R.string.vehicle_information_head),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.padding_16dp)),
            style = MaterialTheme.typography.displayMedium,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_8dp)))
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.padding_16dp)),
            value = plateNumberState,
            label = stringResource(R.string.enter_plate_number),
            { value: String ->
                plateNumberState = value
            }
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_16dp)))
        VehicleTypeSection(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_16dp)),
            vehicleType = vehicleTypeState,
            onVehicleTypeChange = { value: String ->
                vehicleTypeState = value
            },
            enabled = true
        )
        // Sends the current state values. The plate stays null if plateNumber was null and the
        // field was never edited. The button shows the same string as the heading.
        StartButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dimensionResource(R.dimen.padding_16dp)),
            text = stringResource(R.string.vehicle_information_head),
            onClick = {
                onAddVehicle(plateNumberState, vehicleTypeState)
            }
        )
    }
}

// Flattens grouped nodes into destination; containers contribute their wrapped item, anything else is wrapped
fun collectLeaves(node: j_2, destination: ArrayList<Any?>) {
    // Recursion goes depth-first in child order, and the depth of nesting sets the depth of
    // recursion. destination is only appended to, so any entries already in it stay ahead of the
    // new ones.
    when (node) {
        is k_2 -> {
            node.a.forEach { child ->
                collectLeaves(child, destination)
            }
        }

        is q0_2 -> destination.add(node.a)
        else -> destination.add(O(node))
    }
}
