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
 * Wraps OnStreetTicketScreen in a Scaffold with a back button on top and a caller-supplied bottom
 * bar. Every callback defaults to a no-op, so callers pass only the actions they handle.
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
    onIncreaseDuration: () -> Unit = {},
    onCouponChange: (String) -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
) {
    // Details are shown only once a slot is chosen and a vehicle is selected
    val showDetails = !(uiState.locationModel.slot.isNullOrEmpty()) && uiState.currentVehicle.id != 0
    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                // A null contentDescription leaves the back button without a spoken label for
                // accessibility services.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            bottomBar()
        }
    ) {
        OnStreetTicketScreen(
            showDetails = showDetails,
            uiState = uiState,
            onCouponChange = onCouponChange,
            onSlotNumberChange = onSlotNumberChange,
            onIncreaseDuration = onIncreaseDuration,
            onSelectLocation = onSelectLocation,
            onSelectVehicle = onSelectVehicle,
            onSelectCoupon = onSelectCoupon,
            onSelectPayment = onSelectPayment
        )
    }
}
