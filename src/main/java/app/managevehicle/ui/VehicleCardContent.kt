/*
 * Lays out the vehicle management card as a scrollable column and chooses which sections appear
 * from the current vehicle's status. A VERIFIED or ON_REVIEW vehicle is treated as locked: its
 * type and detail sections are drawn at half opacity with editing off, identification is hidden,
 * and a status section appears instead, followed by receipts when the vehicle is verified and has
 * items. Any other status, null included, gets full-opacity editable sections plus identification.
 * Callbacks are passed straight through to the child sections.
 */
package app.managevehicle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import app.R
import identification.VehicleIdentificationSection

@Composable
fun VehicleCardContent(
    paddingValues: PaddingValues,
    state: ManageVehicleUiState,
    onNameChanged: (String) -> Unit,
    onColorCodeChanged: () -> Unit,
    onColorChanged: () -> Unit,
    onCompleteInfoClick: () -> Unit,
    onWindowLockClick: () -> Unit,
    onWindowFocusChanged: (String) -> Unit,
    onColorSelected: (String) -> Unit,
    onVehicleNameChanged: (ManageVehicleModel?) -> Unit,
    onCardFlipped: (ManageVehicleModel) -> Unit,
    onSuffixFocusChanged: () -> Unit,
    onTypeSelected: () -> Unit,
    updatePin: () -> Unit,
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .padding(top = dimensionResource(R.dimen.padding_large) + paddingValues.calculateTopPadding())
) {
    // While showVehicleColor is true, a centered spinner replaces the whole card and none of the
    // sections below are composed.
    if (state.showVehicleColor) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    } else {
        // The top inset is added on the Box and the bottom inset here, so the scrolled content
        // clears both edges given by paddingValues.
        Column(
            modifier = Modifier
                .padding(bottom = paddingValues.calculateBottomPadding())
                .verticalScroll(rememberScrollState())
        ) {
            val vehicle = state.currentVehicle
            // Verified or in-review vehicles are shown dimmed and locked
            val clickable = vehicle.status == "VERIFIED" || vehicle.status == "ON_REVIEW"
            Surface(modifier = Modifier.alpha(if (clickable) 0.5f else 1f)) {
                VehicleActionButtons(state, clickable, onNameChanged)
            }
            Surface(modifier = Modifier.alpha(if (clickable) 0.5f else 1f)) {
                // Arguments bind by position, so onColorCodeChanged, onColorChanged,
                // onCompleteInfoClick, onWindowLockClick and onWindowFocusChanged arrive as
                // onEdit, onDelete, onMakeDefault, onSendReceipt and onSelectImage.
                VehicleDetailsLambda(
                    state,
                    clickable,
                    onColorCodeChanged,
                    onColorChanged,
                    onCompleteInfoClick,
                    onWindowLockClick,
                    onWindowFocusChanged
                )
            }
            // Identification editing is offered only when the status is neither VERIFIED nor
            // ON_REVIEW.
            if (!clickable) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
                Surface {
                    VehicleIdentificationSection(
                        state,
                        onColorSelected,
                        onVehicleNameChanged,
                        onCardFlipped,
                        onSuffixFocusChanged
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
            if (clickable) {
                Surface {
                    VehicleStatusSection(state, onTypeSelected)
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
                // Receipts need both VERIFIED status and a non-empty items list, so an ON_REVIEW
                // vehicle shows only the status section.
                if (vehicle.status == "VERIFIED" && state.items.isNotEmpty()) {
                    Surface {
                        VehicleReceiptSection(state, updatePin)
                    }
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
                }
            }
        }
    }
}
