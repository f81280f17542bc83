@file:JvmName("ComposeScreens")

package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.envconfig.EnvConfigFormScaffold
import app.envconfig.EnvConfigMenuUiState

/**
 * Routes each selection from the form to its matching callback. The toolbar title is always empty.
 */
@Composable
fun ReservationScreen(
    uiState: EnvConfigMenuUiState,
    onNavigationBack: () -> Unit,
    onAuthChanged: (EnvConfigItem<EnvConfigKeys.Auth>) -> Unit,
    onConfigurationChanged: (EnvConfigItem<EnvConfigKeys>) -> Unit,
    onCouponChanged: (EnvConfigItem<EnvConfigKeys.Coupon>) -> Unit,
    onCustomerChanged: (EnvConfigItem<EnvConfigKeys.Customer>) -> Unit,
    onLocationChanged: (EnvConfigItem<EnvConfigKeys.Location>) -> Unit,
    onLoyaltyChanged: (EnvConfigItem<EnvConfigKeys.Loyalty>) -> Unit,
    onPlaceChanged: (EnvConfigItem<EnvConfigKeys.PlaceDetail>) -> Unit,
    onPpobChanged: (EnvConfigItem<EnvConfigKeys.Ppob>) -> Unit,
    onSyncTicketChanged: (EnvConfigItem<EnvConfigKeys.SyncTicket>) -> Unit,
    onTicketChanged: (EnvConfigItem<EnvConfigKeys.Ticket>) -> Unit,
    onMembershipChanged: (EnvConfigItem<EnvConfigKeys.Membership>) -> Unit,
    onQuickBookChanged: (EnvConfigItem<EnvConfigKeys.QuickBook>) -> Unit,
    onWebMembershipChanged: (EnvConfigItem<EnvConfigKeys.WebMembership>) -> Unit,
    onWuzzOrderChanged: (EnvConfigItem<EnvConfigKeys.WuzzOrder>) -> Unit,
    onSaveBtnClicked: () -> Unit,
    onReset: () -> Unit
) {
    Scaffold(
        topBar = {
            AppToolbar(
                title = "",
                onNavigationBack = onNavigationBack,
                onReset = onReset
            )
        }
    ) {
        EnvConfigFormScaffold(
            uiState = uiState,
            onAuthSelected = { onAuthChanged(it) },
            onConfigurationSelected = { onConfigurationChanged(it) },
            onCouponSelected = { onCouponChanged(it) },
            onLocationSelected = { onLocationChanged(it) },
            onPlaceDetailSelected = { onPlaceChanged(it) },
            onPpobSelected = { onPpobChanged(it) },
            onSyncTicketSelected = { onSyncTicketChanged(it) },
            onTicketSelected = { onTicketChanged(it) },
            onMembershipSelected = { onMembershipChanged(it) },
            onQuickBookSelected = { onQuickBookChanged(it) },
            onWebMembershipSelected = { onWebMembershipChanged(it) },
            onWuzzOrderSelected = { onWuzzOrderChanged(it) },
            onCustomerSelected = { onCustomerChanged(it) },
            onLoyaltySelected = { onLoyaltyChanged(it) },
            onSaveBtnClicked = onSaveBtnClicked
        )
    }
}

@Composable
fun ItemRow(
    column: Int = 2,
    itemCount: Int,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    itemContent: @Composable (Int) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        // Number of rows needed for all items, rounding up
        val rows = (itemCount / column) + (if ((itemCount.mod(column)) > 0) 1 else 0)
        // With 5 items and 2 columns, rows is 3 and the last row holds one item and one empty
        // cell. With 0 items the range 0..-1 is empty, so nothing is drawn. column must be above
        // zero, since 0 makes the division throw.
        for (i in 0..(rows - 1)) {
            Row(modifier = Modifier, horizontalArrangement = horizontalArrangement) {
                for (j in 0..(column - 1)) {
                    val index = i * column + j
                    // Every cell gets weight 1 even when empty, so a short last row keeps the same
                    // cell widths as the full rows.
                    Box(modifier = Modifier.weight(1f)) {
                        // Cells past the last item stay as empty boxes to hold their width.
                        if (index < itemCount) {
                            itemContent(index)
                        }
                    }
                }
            }
        }
    }
}

// Writes the key in double quotes, percent-encoding line breaks and quotes
fun StringBuilder.appendQuotedString(key: String) {
    append('"')
    // Only \n, \r and " are escaped, so a"b becomes "a%22b". All other characters, including
    // non-ASCII ones, pass through unchanged.
    for (i in 0..(key.length - 1)) {
        val ch = key[i]
        when (ch) {
            '\n' -> append("%0A")
            '\r' -> append("%0D")
            '"' -> append("%22")
            else -> append(ch)
        }
    }
    append('"')
}
