/*
 * Draws the on-street session screen from a StateFlow of ZenbeRixUiState and passes every tap to
 * the caller's lambdas. It keeps no state of its own beyond a coroutine scope. A column shows the
 * session details, an optional countdown, fee and coupon, the points checkbox and the caller's
 * payment panel, then one of two button pairs chosen by isPendingTicket. The end-session dialog
 * sits outside the column and shows only while showEndSessionConfirm is true, so the caller must
 * flip that flag in answer to onEndSession for the dialog to open or close.
 */
package com.selvinor.continue_on_street

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.util.SdkUtils.Companion.formatIdr
import app.coupon2.SelectCouponModel
import app.zenberix.ZenbeRixUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The running on-street session: its zone, slot, vehicle and period. An activity still waiting for payment is paid
 * again ([onRetry]); a paid session is extended by [ZenbeRixUiState.currentDuration] minutes ([onSubmitClicked]) or
 * ended early: [onEndSession] asks first (true) or drops the question (false), [onEndSessionConfirmed] ends it. An
 * activity waiting for payment may be cancelled instead ([onCancelPending]). [paymentPanel] chooses how it is paid.
 */
@Composable
fun ZenbeRixScreen(
    onRetry: () -> Unit,
    onCardDeleted: (SelectCouponModel?) -> Unit,
    viewState: StateFlow<ZenbeRixUiState>,
    onSubmitClicked: suspend () -> Unit,
    onUsePointsChanged: (Boolean) -> Unit,
    onEndSession: (Boolean) -> Unit = {},
    onEndSessionConfirmed: () -> Unit = {},
    onCancelPending: () -> Unit = {},
    paymentPanel: @Composable () -> Unit = {},
) {
    // Each new state from the flow recomposes the screen; `by` reads the latest value.
    val state by viewState.collectAsState()
    // This scope is cancelled when the screen leaves composition, and any extension still running
    // in it is cancelled with it.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Null fields fall back to "" or "-", so the text and format strings always get a value.
        Text(text = state.locationName ?: "", style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(R.string.on_street_session_slot, state.locationSlotNumber ?: "-"))
        Text(text = state.vehiclePlateNumber ?: "")
        Text(text = stringResource(R.string.on_street_session_period, state.checkInTime ?: "-", state.checkOutTime ?: "-"))
        Text(text = stringResource(R.string.on_street_session_duration, state.durationInMinutes))
        // The time left of a paid session, once its countdown has ticked.
        if (state.startTimer && state.durationLeft.first.isNotEmpty()) {
            // The three parts of durationLeft fill the format string in hours, minutes, seconds
            // order.
            val (hours, minutes, seconds) = state.durationLeft
            Text(text = stringResource(R.string.on_street_session_time_left, hours, minutes, seconds), modifier = Modifier.testTag("textOnStreetTimeLeft"))
        }
        // The fee of the extension (or of the activity waiting for payment), once priced.
        state.onStreetFeeDetailsModel?.let { fee ->
            Text(text = stringResource(R.string.on_street_session_fee, formatIdr(fee.totalFee)), modifier = Modifier.testTag("textOnStreetSessionFee"))
        }
        state.currentCoupon?.let { coupon ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = coupon.couponCode ?: "", modifier = Modifier.weight(1f))
                // The screen only ever passes null here, so it can remove a coupon but never
                // choose one.
                TextButton(onClick = { onCardDeleted(null) }) { Text(stringResource(R.string.on_street_session_remove_coupon)) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box shows state.isPointsUsed, so a tap changes it only after the caller updates
            // the state with the new value.
            Checkbox(checked = state.isPointsUsed, onCheckedChange = onUsePointsChanged)
            Text(text = stringResource(R.string.on_street_session_use_points))
        }
        // The payment panel sits between the points row and the action buttons, and the default
        // draws nothing.
        paymentPanel()
        // All four buttons share this flag. For example, with ticketUuid "abc" and
        // isProgressBarLoading true, every button is disabled.
        val enabled = state.ticketUuid != null && !state.isProgressBarLoading && !state.showPaymentDetailsSkeleton
        if (state.isPendingTicket) {
            Button(onClick = onRetry, enabled = enabled, modifier = Modifier.fillMaxWidth().testTag("buttonPayPendingOnStreet")) {
                Text(stringResource(R.string.on_street_session_pay))
            }
            OutlinedButton(onClick = onCancelPending, enabled = enabled, modifier = Modifier.fillMaxWidth().testTag("buttonCancelPendingOnStreet")) {
                Text(stringResource(R.string.on_street_session_cancel_pending))
            }
        } else {
            // onSubmitClicked is a suspend function, so the click launches it in the composition's
            // scope instead of calling it directly.
            Button(
                onClick = { scope.launch { onSubmitClicked() } }, enabled = enabled,
                modifier = Modifier.fillMaxWidth().testTag("buttonExtendOnStreet")
            ) {
                Text(stringResource(R.string.on_street_session_extend, state.currentDuration))
            }
            // This only asks for the confirmation; the dialog appears once the caller sets
            // showEndSessionConfirm.
            OutlinedButton(
                onClick = { onEndSession(true) }, enabled = enabled,
                modifier = Modifier.fillMaxWidth().testTag("buttonEndOnStreet")
            ) {
                Text(stringResource(R.string.on_street_session_end))
            }
        }
    }
    if (state.showEndSessionConfirm) {
        // Dismissing the dialog and the keep button both call onEndSession(false). The confirm
        // button calls only onEndSessionConfirmed, so the dialog stays up until the caller clears
        // showEndSessionConfirm.
        AlertDialog(
            onDismissRequest = { onEndSession(false) },
            title = { Text(stringResource(R.string.on_street_session_end_question)) },
            confirmButton = {
                TextButton(onClick = onEndSessionConfirmed, modifier = Modifier.testTag("buttonConfirmEndOnStreet")) {
                    Text(stringResource(R.string.on_street_session_end))
                }
            },
            dismissButton = {
                TextButton(onClick = { onEndSession(false) }) { Text(stringResource(R.string.on_street_session_keep)) }
            },
        )
    }
}
