/*
 * Shows a Material 3 tab row with the given modifier, selected index and tabs, and with an empty
 * divider.
 */
package app.core

import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ModifierSlot(modifier: Modifier, selectedTabIndex: Int, tabs: @Composable () -> Unit) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        divider = {},
        tabs = tabs
    )
}
