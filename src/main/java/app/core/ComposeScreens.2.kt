@file:JvmName("ComposeScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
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
