/*
 * Renders the on-street ticket form inside a scaffold, with a back button on top and a bottom bar
 * that the caller supplies. The caller owns all state: uiState is only read, and each user action
 * goes to one of the lambda parameters, all of which do nothing by default.
 */
@file:JvmName("ArticleScreens")

package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.drabelio.ui.OnStreetTicketScreen
import app.drabelio.ui.OnStreetTicketUiState
import app.help.articles.ArticleFaq
import com.selvinor.base_local.entity.ArticleZendesk

/**
 * Holds no state of its own. It recomputes showDetails from uiState on every recomposition, so the
 * duration picker appears as soon as the caller passes a non-empty slot number and a vehicle id
 * other than 0.
 */
@Composable
fun ArticleContent(
    uiState: OnStreetTicketUiState,
    onBack: () -> Unit = {},
    onSelectLocation: () -> Unit = {},
    onSelectVehicle: () -> Unit = {},
    onSelectPayment: () -> Unit = {},
    onSelectCoupon: () -> Unit = {},
    onSlotNumberChange: (String) -> Unit = {},
    onIncreaseDuration: (Long) -> Unit = {},
    onCouponChange: (String) -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    onScanQrClick: () -> Unit = {},
    onReadGuideClick: () -> Unit = {},
) {
    // Details are shown only once a slot is chosen and a vehicle is selected
    val showDetails = !(uiState.slotNumber.isNullOrEmpty()) && uiState.currentVehicle.id != 0
    // The location icon and the location row both call onSelectLocation, and onIncreaseDuration is
    // handed to the screen as its banner-dismiss callback.
    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            bottomBar()
        }
    ) { paddingValues ->
        OnStreetTicketScreen(
            paddingValues = paddingValues,
            showDurationPicker = showDetails,
            uiState = uiState,
            onLocationIconClick = onSelectLocation,
            onSlotNumberChange = onSlotNumberChange,
            onBannerDismiss = onIncreaseDuration,
            onLocationClick = onSelectLocation,
            onVehicleClick = onSelectVehicle,
            onScanQrClick = onScanQrClick,
            onReadGuideClick = onReadGuideClick
        )
    }
}
