package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.error.ErrorInfo
import app.error.ErrorInfo2

/**
 * The screens' error dialog, shown while [visible] is true: a server's [ErrorInfo] with its own
 * title and message, an [ErrorInfo2] as [DialogHelper.ResultContent] shows it; nothing for null.
 * The positive button (labelled [retryButtonName], OK when null) runs [retryButtonClicked];
 * dismissal runs [cancelButtonClicked].
 */
object ErrorDialog {

    @Composable
    fun Show(
        visible: Boolean,
        errorInfo: Any?,
        retryButtonName: String?,
        retryButtonClicked: (() -> Unit)?,
        cancelButtonClicked: (() -> Unit)?,
    ) {
        when (errorInfo) {
            is ErrorInfo -> ComposeDialogBuilder().apply {
                setTitle(errorInfo.title ?: stringResource(R.string.dialog_alert_title), null)
                setMessage(errorInfo.message, null)
                setPositiveButton(retryButtonName ?: stringResource(R.string.okay_title), retryButtonClicked)
                setDismissListener(cancelButtonClicked)
            }.Content(visible, false, false)
            is ErrorInfo2 -> DialogHelper.ResultContent(visible, errorInfo, retryButtonClicked, cancelButtonClicked)
        }
    }
}
