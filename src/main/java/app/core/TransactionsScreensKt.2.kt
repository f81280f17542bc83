/*
 * Top-level composables that join the JVM facade class TransactionsScreensKt through @file:JvmName
 * with @file:JvmMultifileClass, so Java callers reach them as static methods of that one class.
 * TransactionsScaffold keeps no state of its own. It sends back navigation, uiState and tab
 * selection to the top bar, and sends refresh plus the two item-click callbacks to the body.
 * ActionButton and SecondaryActionButton both wrap the same list row in a Surface.
 */
@file:JvmName("TransactionsScreensKt")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose3.InAppNotificationUiState
import app.compose3.ListItemRowLambda
import app.compose3.ScreenContentLambda
import app.compose3.SheetContentLambda

@Composable
fun TransactionsScaffold(
    uiState: InAppNotificationUiState,
    onNavigationBackClick: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onTransactionClicked: (String) -> Unit,
    onInboxClicked: (String) -> Unit,
    onRefresh: () -> Unit
) {
    Scaffold(
        topBar = {
            ScreenContentLambda(
                onNavigationBackClick,
                uiState,
                onTabSelected
            )
        }
    ) {
        SheetContentLambda(
            uiState,
            onRefresh,
            onTransactionClicked,
            onInboxClicked
        )
    }
}


/**
 * The arguments go to ListItemRowLambda by position. The label, the description and the content
 * description all have type String?, so a swap between them would still compile.
 */
@Composable
fun SecondaryActionButton(
    modifier: Modifier = Modifier,
    label: String?,
    description: String?,
    iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit
) {
    Surface {
        ListItemRowLambda(
            modifier,
            onClick,
            iconRes,
            contentDescription,
            label,
            description
        )
    }
}

/**
 * Has the same parameters and the same body as SecondaryActionButton.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    label: String?,
    description: String?,
    iconRes: Int,
    contentDescription: String?,
    onClick: () -> Unit
) {
    Surface {
        ListItemRowLambda(
            modifier,
            onClick,
            iconRes,
            contentDescription,
            label,
            description
        )
    }
}
