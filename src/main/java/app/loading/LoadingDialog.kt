package app.loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The loading indicator that a screen shows over its content while a request runs. */
object LoadingDialog {

    /**
     * Shows a spinner in a dialog while [isLoading] is true. The user cannot dismiss it; it goes
     * away when the screen's state stops loading.
     */
    @Composable
    fun Show(isLoading: Boolean) {
        if (isLoading) {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
