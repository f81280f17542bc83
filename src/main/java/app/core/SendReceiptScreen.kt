/*
 * Shows a bottom sheet where the user enters an email to send a receipt, driven by the view
 * model's stateFlow. The single collected uiState feeds the loading dialog, error dialog, success
 * dialog and sheet content. Edits, sends and dismissals go back to the view model. A successful
 * send also calls onDismissRequest so the caller can close the sheet. The file also holds two
 * small helpers that throw exceptions.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvinor.receipt.send_email.SendReceiptViewModel
import app.core.Button2
import app.db.statements.AppModalBottomSheet
import app.core.ButtonSecondary
import app.core.ReviewTextField
import app.dialog.ComposeDialogBuilder
import app.dialog.ErrorDialog
import app.loading.LoadingDialog
import app.receipt.email.ConditionalSendCoroutine
import app.receipt.email.EmailValidationError
import app.receipt.email.SendReceiptUiState

@Composable
fun SendReceiptScreen(
    visible: Boolean,
    email: String,
    showErrors: Boolean,
    onDismissRequest: () -> Unit,
    viewModel: SendReceiptViewModel = viewModel(),
) {

    // collect a stateFlow value.
    val uiState by viewModel.stateFlow.collectAsState()

    // Keyed on visible, so the block restarts whenever visibility changes and the previous run is
    // cancelled. ConditionalSendCoroutine builds a callable object that is then invoked with this
    // coroutine scope.
    LaunchedEffect(visible) {
        ConditionalSendCoroutine(visible, viewModel)(this)
    }

//    show/hide loading screen based on isLoading value.
    LoadingDialog.Show(uiState.isLoading)

//    show/hide the error screen based on isError value
    val errorInfo = uiState.isError
    // No retry label and no cancel action are given; the retry callback only clears the error
    // through dismissErrorDialog.
    ErrorDialog.Show(
        visible = errorInfo != null,
        errorInfo = errorInfo,
        retryButtonName = null,
        retryButtonClicked = { viewModel.dismissErrorDialog() },
        cancelButtonClicked = null,
    )

//    show/hide a success screen based on the success value
    val (sent, msgValue) = uiState.successSendReceipt
    // The sent flag is a Boolean; a value that is not a String (null before any success) shows
    // as an empty message.
    val success = (sent as Boolean)
    val message = msgValue as? String ?: ""
    // Keyed on the sent flag, so onDismissRequest runs once each time the flag changes to true
    // rather than on every recomposition. The if skips the run where the flag is false.
    LaunchedEffect(uiState.successSendReceipt.first) {
        if (uiState.successSendReceipt.first) {
            onDismissRequest()
        }
    }

    // The builder is rebuilt on each recomposition with the current message, and Content shows it
    // only while success is true. The positive button has no listener, and dismissing the dialog
    // calls dismissSuccessDialog.
    val composeDialogBuilder = ComposeDialogBuilder(imageAnimation = 2131886096).apply {
        setTitle(stringResource(2131951919), MaterialTheme.typography.bodyMedium)
        setMessage(message, MaterialTheme.typography.displayMedium)
        setDismissListener { viewModel.dismissSuccessDialog() }
        setPositiveButton(stringResource(2131951902), null)
    }
    composeDialogBuilder.Content(success, false, false)

    // a sheet dialog
    AppModalBottomSheet(
        onDismiss = onDismissRequest,
        isShow = visible,
        isCanCancel = true,
    ) {
        // Send passes the screen's email and showErrors arguments to sendReceipt, while the text
        // typed into the field reaches the view model only through onEmailChanged.
        SendReceiptContent(
            uiState = uiState,
            onEmailChanged = { viewModel.onEmailChanged(it) },
            onCancelBtnClicked = onDismissRequest,
            onSendBtnClicked = { viewModel.sendReceipt(email, showErrors) },
        )
    }
}

/**
 * Stateless sheet body: it reads the email and its validation error from uiState, and it reports
 * edits and button taps through the callbacks.
 */
@Composable
fun SendReceiptContent(
    uiState: SendReceiptUiState,
    onEmailChanged: (String) -> Unit,
    onCancelBtnClicked: () -> Unit,
    onSendBtnClicked: () -> Unit,
) {

    //Email title and text field
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(2131952570),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131166022))
                .padding(bottom = dimensionResource(2131166022)),
            style = MaterialTheme.typography.displayMedium,
        )

        // The error styling is on whenever isEmailInvalid is set. supportingText always receives a
        // string, because a null error maps to the fallback resource.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131166022))
                .testTag("textFilledSendReceipt"),
            value = uiState.email,
            onValueChange = onEmailChanged,
            label = stringResource(2131951916),
            isError = uiState.isEmailInvalid != null,
            supportingText = stringResource(uiState.isEmailInvalid.toEmailErrorMessageRes()),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        )

        //Cancel and send button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131166022)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166029)),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons have weight 1f, so they split the remaining row width equally after the
            // spacing.
            ButtonSecondary(
                modifier = Modifier
                    .testTag("outlinedButtonCancelSendReceipt")
                    .weight(1f),
                text = stringResource(2131951746),
                onClick = { onCancelBtnClicked() },
            )

            Button2(
                modifier = Modifier
                    .testTag("buttonSendSendReceipt")
                    .weight(1f),
                text = stringResource(2131952568),
                onClick = { onSendBtnClicked() },
            )
        }
    }
}

// A missing error and any error without its own message share the same string.
private fun EmailValidationError?.toEmailErrorMessageRes(): Int = when (this) {
    EmailValidationError.EMPTY_FIELD -> 2131951917
    EmailValidationError.INVALID_EMAIL_FORMAT -> 2131951920
    else -> 2131952438
}

/**
 * Declared to return Unit although it never returns normally, so the compiler treats code after a
 * call as reachable; a null message yields an exception with a null message.
 */
fun throwIllegalArgument(message: String?) {
    throw IllegalArgumentException(message)
}

/**
 * Same pattern as throwIllegalArgument, but throws IllegalStateException.
 */
fun throwIllegalState(message: String?) {
    throw IllegalStateException(message)
}
