/*
 * Stacks two SessionButtons from the top of a Column, the first disabled and the second enabled.
 * Both have empty labels and click handlers with empty bodies.
 */
package login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LoginScreenContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        SessionButtons(
            label = "",
            onClick = {},
            onLongClick = {},
            enabled = false
        )
        SessionButtons(
            label = "",
            onClick = {},
            onLongClick = {},
            enabled = true
        )
    }
}
