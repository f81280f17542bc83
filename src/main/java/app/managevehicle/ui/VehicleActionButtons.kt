/*
 * Draws the action controls of the vehicle management screen: a padded type section whose
 * editability comes from the current vehicle and a lock flag, and a row pairing a cancel button
 * with a send-receipt button. Both composables keep no state and only pass user actions back
 * through the callbacks they receive.
 */
package app.managevehicle.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.R
import buttons.OutlinedActionButton
import components.VehicleTypeSection
import widgets.PrimaryActionButton

/**
 * Only an explicit true for isVehicleRegisteredInSmartTag blocks editing, so null counts as
 * unregistered; for example, a VERIFIED status makes the card pass enabled = true, so
 * sendOrReceipt is false even for an unregistered vehicle.
 */
@Composable
fun VehicleActionButtons(state: ManageVehicleUiState, enabled: Boolean, callback: (String) -> Unit) {
    // Editable only when the vehicle is not registered in smart tag and not locked
    val sendOrReceipt =
        state.currentVehicle.isVehicleRegisteredInSmartTag != true && !enabled
    VehicleTypeSection(
        Modifier.padding(dimensionResource(R.dimen.padding_medium)),
        state.currentVehicle.type,
        callback,
        sendOrReceipt
    )
}

@Composable
fun CancelAndSendReceiptButtons(onCancel: () -> Unit, onSendReceipt: () -> Unit, enabled: Boolean) {
    Row(
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_large))
    ) {
        // Weight 1f on both buttons splits the row width equally; when enabled is false, cancel is
        // both disabled and faded to 20% opacity.
        OutlinedActionButton(
            modifier = Modifier
                .weight(1f)
                .testTag("outlinedButtonCancel")
                .alpha(if (enabled) 1f else 0.2f),
            enabled = enabled,
            text = stringResource(R.string.cancel),
            onClick = { onCancel() }
        )
        // No enabled flag is passed here, so the enabled parameter affects only the cancel button.
        PrimaryActionButton(
            modifier = Modifier
                .testTag("buttonSendReceipt")
                .weight(1f),
            text = stringResource(R.string.send_receipt),
            onClick = { onSendReceipt() }
        )
    }
}
