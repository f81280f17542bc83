/*
 * Provides shared Compose layouts and a string helper. ReservationScreen puts the environment
 * config form under a toolbar and forwards each field edit to its own callback, keeping no state
 * beyond uiState. ItemRow arranges a count of items into equal-width rows of a fixed column count.
 * appendQuotedString writes a quoted, escaped value into a StringBuilder.
 */
@file:JvmName("ComposeScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.envconfig.EnvConfigFormScaffold
import app.envconfig.EnvConfigMenuUiState

/**
 * Every callback is passed straight through, so the caller owns all state changes, including save
 * and reset.
 */
@Composable
fun ReservationScreen(
    uiState: EnvConfigMenuUiState,
    onNavigationBack: () -> Unit,
    onAuthChanged: (String) -> Unit,
    onConfigurationChanged: (String) -> Unit,
    onCouponChanged: (String) -> Unit,
    onCustomerChanged: (String) -> Unit,
    onLocationChanged: (String) -> Unit,
    onLoyaltyChanged: (String) -> Unit,
    onPlaceChanged: (String) -> Unit,
    onPpobChanged: (String) -> Unit,
    onSyncTicketChanged: (String) -> Unit,
    onTicketChanged: (String) -> Unit,
    onMembershipChanged: (String) -> Unit,
    onQuickBookChanged: (String) -> Unit,
    onWebMembershipChanged: (String) -> Unit,
    onWuzzOrderChanged: (String) -> Unit,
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
        // The field slots are named by position, and the mapping is not in argument order: fourth
        // is customer, fifth is location and sixth is loyalty. EnvConfigFormScaffold returns a
        // composable function, which is invoked at once with the Scaffold content parameter, the
        // current composer and 0.
        EnvConfigFormScaffold(
            uiState = uiState,
            onFirstFieldChange = { onAuthChanged(it) },
            onSecondFieldChange = { onConfigurationChanged(it) },
            onThirdFieldChange = { onCouponChanged(it) },
            onFifthFieldChange = { onLocationChanged(it) },
            onSeventhFieldChange = { onPlaceChanged(it) },
            onEighthFieldChange = { onPpobChanged(it) },
            onNinthFieldChange = { onSyncTicketChanged(it) },
            onTenthFieldChange = { onTicketChanged(it) },
            onEleventhFieldChange = { onMembershipChanged(it) },
            onTwelfthFieldChange = { onQuickBookChanged(it) },
            onMembershipChange = { onWebMembershipChanged(it) },
            onWuzzOrderChange = { onWuzzOrderChanged(it) },
            onFourthFieldChange = { onCustomerChanged(it) },
            onSixthFieldChange = { onLoyaltyChanged(it) },
            onSaveClick = onSaveBtnClicked
        )(it, currentComposer, 0)
    }
}

/**
 * Items fill row by row. With column 3, item 4 lands in row 1, column 1.
 */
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
        // An itemCount of 0 gives 0 rows, so the Column stays empty.
        for (i in 0..(rows - 1)) {
            Row(modifier = Modifier, horizontalArrangement = horizontalArrangement) {
                for (j in 0..(column - 1)) {
                    val index = i * column + j
                    // Each cell has weight 1, so the columns share the row width equally. Cells
                    // past the last item stay as empty boxes to keep that alignment; with 5 items
                    // in 2 columns, index 5 in the third row is blank.
                    Box(modifier = Modifier.weight(1f)) {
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
    // Only newline, carriage return and double quote are replaced; all other characters, including
    // backslash, are appended unchanged. For example, a"b becomes "a%22b".
    append('"')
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
