/*
 * Renders the on-street ticket form from a CreateOnStreetTicketUiState snapshot and reports user
 * actions through callbacks, keeping no state of its own beyond the remembered scroll position.
 * Data flows one way: location name, slot number, plate, durations and fee details are read from
 * uiState, while edits and taps go out as lambdas for the caller to turn into a new state. The
 * online flag dims and gates the location and vehicle fields and enables the duration picker. The
 * caller's showDurationPicker flag and the presence of fee details decide which optional sections
 * appear.
 */
package app.drabelio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.core.ReviewTextField
import app.theme.AppTextStyles
import app.ui.DurationPicker
import app.ui.ExpandableStreetRow

/**
 * Each callback carries only its own argument: onSlotNumberChange gets the new text and
 * onBannerDismiss gets the Long reported by the picker. The caller must feed these back into
 * uiState before the screen shows them.
 */
@Composable
fun OnStreetTicketScreen(
    paddingValues: PaddingValues,
    uiState: CreateOnStreetTicketUiState,
    showDurationPicker: Boolean,
    onBannerDismiss: (Long) -> Unit,
    onSlotNumberChange: (String) -> Unit,
    onVehicleClick: () -> Unit,
    onLocationClick: () -> Unit,
    onLocationIconClick: () -> Unit,
    onScanQrClick: () -> Unit,
    onReadGuideClick: () -> Unit
) {
    // Padding is applied before verticalScroll, so the insets from paddingValues stay outside the
    // scrolling area while the whole form scrolls when it is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_16)))
        // context is the location model; a null name is shown as an empty address rather than
        // failing.
        val context = uiState.onStreetLocationModel
        val vehicle = uiState.currentVehicle
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.dp_12))
                .padding(top = dimensionResource(R.dimen.dp_12))
        ) {
            // The address field takes weight 1f with fill, so it gets whatever width remains after
            // the 12dp spacer and the fixed 48dp card. Its trailing icon calls onLocationIconClick
            // without checking isOnline.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Location field is only interactive while online
                ReviewTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .alpha(if (uiState.isOnline) 1.0f else 0.2f)
                        .clickable(onClick = { if (uiState.isOnline) onLocationClick() })
                        .testTag("textFilledLocationOnStreet"),
                    value = context.name ?: "",
                    label = stringResource(R.string.address),
                    nameIcon = R.drawable.ic_right_arrow,
                    onIconClick = { onLocationIconClick() },
                    readOnly = true,
                    enabled = false,
                    isClickable = true,
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_12)))
                // Unlike the address and vehicle fields, the scan card is neither dimmed nor gated
                // by isOnline, so onScanQrClick fires offline too.
                ElevatedCard(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(onClick = { onScanQrClick() })
                        .testTag("cardViewScanQrOnStreet")
                ) {
                    // contentDescription is null, so the icon itself gives screen readers no
                    // label.
                    Icon(
                        painter = painterResource(R.drawable.ic_scan_qr),
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_12)))
            // The only editable field here: it always shows uiState.slotNumber and forwards each
            // change, so typed text only sticks once the caller writes it back into the state.
            ReviewTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("textFilledSlotNumberOnStreet"),
                value = uiState.slotNumber,
                label = stringResource(R.string.on_street_spot_number),
                onValueChange = { onSlotNumberChange(it) },
            )
            // The vehicle field below shows plateNumber, or an empty string when it is null.
            // Because enabled is false, taps reach it only through the clickable modifier, which
            // ignores them while offline.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_12)))
            // Vehicle field is only interactive while online
            ReviewTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (uiState.isOnline) 1.0f else 0.2f)
                    .clickable(onClick = { if (uiState.isOnline) onVehicleClick() })
                    .testTag("textFilledVehicleOnStreet"),
                value = vehicle.plateNumber ?: "",
                label = stringResource(R.string.vehicle_label),
                readOnly = true,
                enabled = false,
                isClickable = true,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_12)))
            // Centered caption placed above the optional duration picker.
            Text(
                text = stringResource(R.string.Stop_duration),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The caller decides when the picker is shown. initialDuration is passed as
        // initialValueMillis, and the online flag is passed as isEnabled.
        if (showDurationPicker) {
            // Every value the picker reports goes straight to onBannerDismiss; the screen never
            // stores it, so the fee row's duration changes only after the caller updates
            // currentDuration.
            DurationPicker(
                initialValueMillis = uiState.initialDuration,
                isEnabled = uiState.isOnline,
                onValueChange = onBannerDismiss,
            )
        }
        // The fee breakdown is hidden until fee details exist. Once they do, the skeleton flag
        // hides its fee while loading, and it always opens expanded.
        val feeDetails = uiState.onStreetFeeDetailsModel
        // Reading the field into a local val lets the null check smart-cast it for the call below.
        if (feeDetails != null) {
            // The row is fed currentDuration, not the picker's initialDuration, and shows the fee
            // as totalFee.toString(), so whatever that conversion yields is what appears.
            ExpandableStreetRow(
                details = feeDetails,
                durationMinutes = uiState.currentDuration,
                startTime = stringResource(R.string.on_street_start_label),
                endTime = stringResource(R.string.on_street_end_label),
                duration = stringResource(R.string.on_street_duration_label),
                initiallyExpanded = true,
                showFee = !uiState.showPaymentDetailsSkeleton,
                onStreetFee = feeDetails.totalFee.toString(),
            )
        }
        // Guide row: a plain hint followed by a tappable link.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.dp_12))
        ) {
            // A comma is appended to the hint text so it reads into the link beside it.
            Text(
                text = stringResource(R.string.on_street_guide_hint) + ",",
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_14)))
            // Kotlin's uppercase() does not depend on the device locale, so the link text is
            // capitalized the same way on every device; tapping it calls onReadGuideClick.
            Text(
                text = stringResource(R.string.Proceed_To_Completion).uppercase(),
                modifier = Modifier
                    .clickable(onClick = { onReadGuideClick() })
                    .testTag("textReadGuideOnStreet"),
                color = MaterialTheme.colorScheme.primary,
                style = AppTextStyles.bodyStyle()
            )
        }
        // Closing 12dp gap so the guide row does not touch the bottom edge of the scrolled
        // content.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_12)))
    }
}
