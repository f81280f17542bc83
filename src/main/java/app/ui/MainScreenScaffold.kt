package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mainscreen.MainScreenUiState
import app.mainscreen.NavigationMenuContent

/** The bottom menu's items: id, whether it can be chosen, icon. Scan is chosen through the button. */
private val menuItems = listOf(
    Triple("HOME_MENU", true, 2131231059),
    Triple("ACTIVITY_MENU", true, 2131231104),
    Triple("SCAN_MENU", false, 2131230977),
    Triple("WALLET_MENU", true, 2131231206),
    Triple("ACCOUNT MENU", true, 2131231201),
)

/**
 * The main screen's frame: the content of the menu that [state] names above a bottom menu of five
 * items, with the scan-and-pay button raised over its middle. Choosing an item hands its id to
 * [onMenuSelected]; the button calls [onShowDialog].
 */
@Composable
fun MainScreenScaffold(
    state: MainScreenUiState,
    homeContent: @Composable () -> Unit,
    activityContent: @Composable () -> Unit,
    accountContent: @Composable () -> Unit,
    onShowDialog: () -> Any,
    onMenuSelected: (String) -> Unit,
) {
    val labels = listOf(
        stringResource(2131952008),
        stringResource(2131951660),
        stringResource(2131952395),
        stringResource(2131952751),
        stringResource(2131951652),
    )
    Scaffold(
        bottomBar = {
            Box(Modifier.fillMaxWidth().height(104.dp)) {
                NavigationBar(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), containerColor = Color.White) {
                    NavigationMenuContent(menuItems, state.menu, onMenuSelected, labels)(this)
                }
                FloatingActionButton(
                    onClick = { onShowDialog() },
                    modifier = Modifier.align(Alignment.TopCenter).size(56.dp).testTag("fabScanPay"),
                    shape = CircleShape,
                ) {
                    Icon(painterResource(2131230977), contentDescription = null)
                }
            }
        },
    ) { padding ->
        NavigationMenuContent(
            state,
            rememberComposableLambda(-922559958, true, homeContent),
            rememberComposableLambda(-137820525, true, activityContent),
            rememberComposableLambda(-2093967438, true, accountContent),
        )(padding)
    }
}
