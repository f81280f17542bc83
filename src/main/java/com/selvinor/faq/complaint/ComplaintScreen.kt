package com.selvinor.faq.complaint

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel as screenViewModel
import app.R
import app.attachment.picker.PickedUriHandler
import app.complaint.ComplaintCallbacks
import app.complaint.ComplaintClickAction
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import java.io.File

/**
 * The complaint form: a subject, a message and up to three photos (uploaded as they are added, at most 1 MB in
 * all), sent to customer service as a help-centre ticket. The fields and the buttons go through the screen's own
 * handlers (ComplaintCallbacks 0 add, 2 remove a photo, 3 subject, 4 message; ComplaintClickAction 3 back, 5 send,
 * 7 close); a message with an empty field is not sent.
 */
@Composable
internal fun ComplaintScreen(viewModel: ComplaintViewModel) {
    val activity = LocalContext.current as ComplaintActivity
    val state by viewModel.stateFlow.collectAsState()
    val picker = screenViewModel<AttachmentPickerViewModel>()
    // A picked image is saved as a small JPEG in the cache and uploaded at once (ComplaintCallbacks 0).
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        PickedUriHandler(picker, activity, { ComplaintCallbacks(activity, 0)(it) }, {})(uri)
    }
    MaterialTheme {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            TextButton(onClick = { ComplaintClickAction(activity, 3).invoke() }) { Text(stringResource(R.string.faq_back)) }
            Text(stringResource(R.string.complaint_title), style = MaterialTheme.typography.titleLarge)
            if (state.complaintSuccess) {
                Text(stringResource(R.string.complaint_sent))
                Button(onClick = { ComplaintClickAction(activity, 7).invoke() }) { Text(stringResource(R.string.complaint_close)) }
                return@Column
            }
            OutlinedTextField(state.subject, { ComplaintCallbacks(activity, 3)(it) }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.complaint_subject)) })
            OutlinedTextField(state.body, { ComplaintCallbacks(activity, 4)(it) }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.complaint_body)) }, minLines = 4)
            state.attachmentData.forEach { attachment ->
                Text(File(attachment.path).name)
                TextButton(onClick = { ComplaintCallbacks(activity, 2)(attachment.id) }) { Text(stringResource(R.string.complaint_remove_photo)) }
            }
            if (state.showFileIsMoreThan1MbError) Text(stringResource(R.string.complaint_photo_too_large), color = MaterialTheme.colorScheme.error)
            if (state.canAddImage) {
                OutlinedButton(onClick = { pickImage.launch("image/*") }) { Text(stringResource(R.string.complaint_add_photo)) }
            }
            if (state.isSomeFieldInvalid) Text(stringResource(R.string.complaint_fill_in), color = MaterialTheme.colorScheme.error)
            if (state.isError != null) Text(stringResource(R.string.complaint_failed), color = MaterialTheme.colorScheme.error)
            if (state.isLoading) CircularProgressIndicator()
            Button(onClick = { ComplaintClickAction(activity, 5).invoke() }, Modifier.fillMaxWidth(), enabled = !state.isLoading) {
                Text(stringResource(R.string.complaint_send))
            }
        }
    }
}
