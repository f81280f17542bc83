/*
 * Builds the home screen top bar from ParkeeTopAppBar with a logo, an empty title and no
 * navigation icon, and fills its action slot with loyalty and notification icon buttons. The
 * container colour is the theme's primary colour with its alpha taken from the toolbarAlpha state.
 * Because HomeTopAppBar reads toolbarAlpha.value, each change of that state recomposes the bar
 * with the new transparency.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.selvinor.R
import component.ParkeeTopAppBar

/**
 * TopAppBar for the home screen whose container colour fades with [toolbarAlpha].
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun HomeTopAppBar(
    toolbarAlpha: State<Float>,
    onLoyaltyClick: () -> Unit,
    onNotificationClick: () -> Unit
) {
    val defaultColors = TopAppBarDefaults.topAppBarColors()
    // Only the container colour is overridden and the other default colours stay. For example,
    // alpha 0f gives a fully transparent bar and 1f the solid primary colour.
    val colors = defaultColors.copy(
        containerColor = MaterialTheme.colorScheme.primary.copy(alpha = toolbarAlpha.value)
    )
    ParkeeTopAppBar(
        title = "",
        logoRes = 2131231126,
        colors = colors,
        actions = {
            TopAppBarContent(onLoyaltyClick = onLoyaltyClick, onNotificationClick = onNotificationClick)
        },
        showNavigationIcon = false,
        onNavigationClick = { }
    )
}

/**
 * Action icons of the home TopAppBar.
 */
@Composable
fun RowScope.TopAppBarContent(
    onLoyaltyClick: () -> Unit,
    onNotificationClick: () -> Unit
) {
    // Loyalty
    IconButton(
        onClick = onLoyaltyClick,
        modifier = Modifier.fillMaxHeight().testTag("iconButtonLoyaltyHome")
    ) {
        // Color.Unspecified draws the drawable in its own colours with no tint, while the bell
        // icon below takes the default content tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_loyalty),
            contentDescription = "Loyalty Icon",
            tint = Color.Unspecified,
        )
    }

    // In App Notification
    IconButton(
        onClick = onNotificationClick,
        modifier = Modifier.fillMaxHeight().testTag("iconButtonInAppNotificationHome")
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_bell_filled),
            contentDescription = "Bell Icon",
        )
    }
}
