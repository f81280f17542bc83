package app.core

import androidx.compose.runtime.Composable
import app.compose.content.Scaffold2

object ReceiptScreen {

    @Composable
    fun showReceiptScreen(canSubmit: Boolean, submitting: Boolean, onNavigationBack: () -> Unit, content: @Composable () -> Unit, onCancelClicked: () -> Unit, onSendReceiptClicked: () -> Unit, goSubmit: Boolean) {
        Scaffold2(
            topBar = {
                buildUpperBar(goBack = onNavigationBack)
            },
            bottomBar = {
                ReceiptBottomBar(goSubmit, submitting, onCancelClicked, onSendReceiptClicked)
            },
            content = {
                content()
            }

        )

    }

    /**
     * Titles must match exactly, including case, and any other title becomes OtherError. Only the
     * account-linking and unknown cases keep the response message.
     */
    fun mapErrorCode(response: ErrorInfo): Failure {
        val responseTitle = response.title
        val responseMsg = response.message
        val exception = when (responseTitle) {
            "GenericException" -> GenericError
            "TimeOutException" -> TimeOutError
            "NoInternetException" -> NoInternetError
            "UpdateAppRequiredException" -> UpdateAppRequiredError
            "AccountLinkingException" -> AccountAlreadyLinkedException(responseMsg)
            else -> OtherError(responseMsg)
        }

        return Failure(exception = exception)
    }
}
