package com.selvinor.faq.complaint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.attachment.picker.AttachmentPickerDialog
import app.complaint.ComplaintCallbacks
import app.complaint.ComplaintClickAction
import app.core.ComposeMessageContent
import app.dialog.ComposeDialogBuilder
import app.loading.LoadingDialog

/**
 * The complaint form: the message screen (app.core.ComposeMessageContent: subject, message, the attachments and
 * "add attachment", send) over the screen's own handlers (ComplaintCallbacks 0/1 upload a picked photo/document,
 * 2 removes one, 3 subject, 4 message; ComplaintClickAction 3 back, 4 opens the attachment picker sheet and 2 closes
 * it, 5 sends, 0/1/6/else close their notices, 7 closes the screen once sent). Attachments come from the picker sheet
 * (app.attachment.picker.AttachmentPickerDialog: camera, photo, document), up to three, 1 MB in all, each uploaded
 * as it is picked; a message with an empty field is not sent.
 */
@Composable
internal fun ComplaintScreen(viewModel: ComplaintViewModel) {
    val activity = LocalContext.current as ComplaintActivity
    val state by viewModel.stateFlow.collectAsState()
    MaterialTheme {
        if (state.complaintSuccess) {
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.complaint_sent))
                Button(onClick = { ComplaintClickAction(activity, 7).invoke() }) { Text(stringResource(R.string.complaint_close)) }
            }
            return@MaterialTheme
        }
        ComposeMessageContent(
            uiState = state,
            onNavigationBack = { ComplaintClickAction(activity, 3).invoke() },
            onRemoveAttachment = { ComplaintCallbacks(activity, 2)(it.id) },
            onAddAttachment = { ComplaintClickAction(activity, 4).invoke() },
            onSubjectChanged = { ComplaintCallbacks(activity, 3)(it) },
            onMessageChanged = { ComplaintCallbacks(activity, 4)(it) },
            onBtnSendClicked = { ComplaintClickAction(activity, 5).invoke() },
        )
        activity.AttachmentPickerDialog(
            onDismissRequest = { ComplaintClickAction(activity, 2).invoke() },
            onPicked = { ComplaintCallbacks(activity, 0)(it) },
            onError = { ComplaintCallbacks(activity, 1)(it) },
            enabled = true,
            cancelable = state.showImagePicker,
        )
        LoadingDialog.Show(state.isLoading)
        Notice(activity, state.isSomeFieldInvalid, R.string.complaint_fill_in, 0)
        Notice(activity, state.showFileIsMoreThan1MbError, R.string.complaint_photo_too_large, 1)
        Notice(activity, state.showUploadedImagesLimit, R.string.complaint_attachment_limit, 6)
        Notice(activity, state.isError != null, R.string.complaint_failed, 9)
    }
}

/** A notice of the form while [shown] (the app's dialog); its button, or closing it, runs ComplaintClickAction [close], which clears it. */
@Composable
private fun Notice(activity: ComplaintActivity, shown: Boolean, message: Int, close: Int) {
    val dialog = ComposeDialogBuilder()
    dialog.setMessage(stringResource(message))
    dialog.setPositiveButton(stringResource(R.string.complaint_close)) { ComplaintClickAction(activity, close).invoke() }
    dialog.setDismissListener { ComplaintClickAction(activity, close).invoke() }
    dialog.Content(isShow = shown, isCancelable = true, isAutoDismiss = true)
}
