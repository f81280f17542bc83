package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The screens' common dialogs: the retry dialog after a failed load, and [ErrorDialog]. */
object DialogHost {

    /** Tells that the load failed for want of a connection while [visible]; its button runs [onRetry]. */
    @Composable
    fun retryDialog(onRetry: () -> Unit, visible: Boolean) {
        ComposeDialogBuilder().apply {
            setTitle(stringResource(R.string.no_internet_connection), null)
            setPositiveButton(stringResource(R.string.okay_title), onRetry)
        }.Content(visible, false, false)
    }

    /**
     * Shows [text] while [visible]; its button ([buttonText], else "okay") runs [onConfirm], if any,
     * and closes the dialog; closing it runs [onDismiss].
     */
    @Composable
    fun textDialog(
        visible: Boolean,
        text: String,
        buttonText: String? = null,
        onConfirm: (() -> Unit)? = null,
        onDismiss: () -> Unit,
    ) {
        ComposeDialogBuilder().apply {
            setTitle(text, null)
            setPositiveButton(buttonText ?: stringResource(R.string.okay_title), onConfirm)
            setDismissListener(onDismiss)
        }.Content(visible, true, true)
    }

    /** [ErrorDialog.Show], under the name the screens call. */
    @Composable
    fun errorDialog(
        visible: Boolean,
        errorInfo: Any?,
        retryButtonName: String?,
        retryButtonClicked: (() -> Unit)?,
        cancelButtonClicked: (() -> Unit)?,
    ) = ErrorDialog.Show(visible, errorInfo, retryButtonName, retryButtonClicked, cancelButtonClicked)
}
