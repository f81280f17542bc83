package app.core

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R

/** The [TopBar] of a settings form: the back button, the title and a button that resets the form. */
@Composable
fun AppToolbar(title: String, onNavigationBack: () -> Unit, onReset: () -> Unit) {
    TopBar(
        title = title,
        actions = {
            TextButton(onClick = onReset, modifier = Modifier.testTag("buttonReset")) {
                Text(text = stringResource(R.string.reset))
            }
        },
        onNavigationBackClick = onNavigationBack
    )
}
