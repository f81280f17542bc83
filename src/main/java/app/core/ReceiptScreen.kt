/*
 * Builds the receipt screen as a scaffold: a titled back bar on top, the caller's content in the
 * middle, and a cancel and send row at the bottom, all driven by flags and callbacks from the
 * caller. mapErrorCode separately turns an error reported by the caller into a Failure.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.link.AccountAlreadyLinkedException
import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.result.Failure

object ReceiptScreen {

    @Composable
    fun showReceiptScreen(canSubmit: Boolean, submitting: Boolean, onNavigationBack: () -> Unit, content: @Composable () -> Unit, onCancelClicked: () -> Unit, onSendReceiptClicked: () -> Unit, goSubmit: Boolean) {
        // The bottom bar's send state comes from goSubmit and submitting, and the content slot
        // draws the caller's content as given.
        Scaffold(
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

    @Composable
    fun buildUpperBar(goBack: () -> Unit) {
        // The title comes from a string resource, and the back action calls goBack.
        TopBar(title = stringResource(R.string.receipt_screen_title), onNavigationBackClick = goBack)
    }

    /**
     * Cancel beside send; send is on only while goSubmit holds and nothing is being sent, and shows
     * a spinner while sending.
     */
    @Composable
    fun ReceiptBottomBar(goSubmit: Boolean, submitting: Boolean, onCancelClicked: () -> Unit, onSendReceiptClicked: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedButton(modifier = Modifier.weight(1f).testTag("buttonCancelReceipt"), onClick = onCancelClicked) {
                Text(text = stringResource(R.string.receipt_screen_cancel))
            }
            // Both buttons take weight 1f, so they split the row equally after the 16dp padding
            // and 8dp gap.
            Button(
                modifier = Modifier.weight(1f).testTag("buttonSendReceipt"),
                enabled = goSubmit && !submitting,
                onClick = onSendReceiptClicked
            ) {
                if (submitting) CircularProgressIndicator(modifier = Modifier.size(16.dp))
                else Text(text = stringResource(R.string.receipt_screen_send))
            }
        }
    }

    /**
     * The error must be an ErrorInfo; any other type, or null, makes the cast throw. The title is
     * matched exactly, case included, so "TimeOutException" yields Failure(TimeOutError) while
     * "timeoutexception" falls to OtherError with the message. Only AccountLinkingException and
     * the fallback carry the response message; the other cases give fixed objects.
     */
    fun mapErrorCode(error: Any?): Failure {
        val response = error as ErrorInfo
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

        return Failure(exception)
    }
}
