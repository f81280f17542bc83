/*
 * Lets the user pick an attachment from a camera shot, a visual media pick or a document, inside a
 * modal bottom sheet. The sheet's rows only call methods on AttachmentPickerViewModel.
 * LaunchedEffect blocks keyed on the view model's uiState flags then run helper objects, which are
 * given the matching activity-result launcher or the permission launcher. Launcher results go to
 * handler objects that hold onPicked and onDismissRequest, and the permission result goes back to
 * the model. A settings dialog is shown whenever uiState sets showPermissionDialog, and its cancel
 * and dismiss listeners report back to the model.
 */
package app.attachment.picker

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.sheet.ModalSheet
import app.dialog.ComposeDialogBuilder
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.attachment_picker.R
import com.selvinor.base_features.CustomActivity

/**
 * AttachmentPickerDialog() - Shows a bottom sheet to choose an attachment source and passes the picked file to the callbacks.
 */
@Composable
fun CustomActivity.AttachmentPickerDialog(
    onDismissRequest: () -> Unit,
    model: AttachmentPickerViewModel = viewModel(),
    onPicked: (String) -> Unit,
    onError: ((String) -> Unit)? = null,
    enabled: Boolean = false,
    cancelable: Boolean
) {

    // collectAsState is backed by a MutableState, the type the picker's steps take.
    val uiState = model.uiState.collectAsState() as MutableState<AttachmentPickerState>
    // Uri the camera writes the taken photo to
    val photoUri = remember { mutableStateOf<Uri?>(null) }

    // The handler holds the same photoUri state object that the capture effect below receives, so
    // both work on one shared value.
    val takePhotoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), UriCopyHandler(this, photoUri, onPicked, onDismissRequest))

    // PickVisualMedia yields null when the user backs out without choosing.
    val uploadPhotoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), PickedUriHandler(model, this, onPicked, onDismissRequest))

    // The document handler, like the photo-pick handler, is given the model, while the camera
    // handler above is not.
    val uploadDocumentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), PickedDocumentHandler(model, this, onPicked, onDismissRequest))

    // Dialog shown when the ui state asks for it
    val attachmentDialog = ComposeDialogBuilder()
    // The builder is not remembered, so it is built afresh on each recomposition and its title,
    // message, buttons and listeners are set again every time.
    attachmentDialog.setTitle(title = stringResource(R.string.camera_permission_title))
    attachmentDialog.setMessage(message = stringResource(R.string.camera_permission_message))
    val openSettings = stringResource(R.string.open_settings)
    // The positive button calls openAppSettings on the activity this composable extends.
    attachmentDialog.setPositiveButton(openSettings, { openAppSettings() })
    val cancel = resources.getString(R.string.not_now)
    attachmentDialog.negativeText = cancel
    // Cancel and dismiss both go to the model rather than being handled here, so whether the
    // dialog shows depends on showPermissionDialog, which isShow reads on each recomposition.
    attachmentDialog.cancelListener = { model.cancel() }
    attachmentDialog.dismissListener = { model.dismiss() }
    attachmentDialog.Content(
        isShow = uiState.value.showPermissionDialog,
        isCancelable = false,
        isAutoDismiss = false
    )

    // The grant result is not acted on here; the model receives it, and any follow-up has to come
    // through the state flags that the effects below watch.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        model.onPermissionResult(isGranted)
    }

    // LaunchedEffect runs on first composition and again each time cameraRequested changes value,
    // cancelling the previous run; setting the flag to the value it already holds does not restart
    // it.
    LaunchedEffect(uiState.value.cameraRequested) {
        // When the camera permission is already granted, the system prompt is skipped and the
        // camera opens at once.
        CameraPermissionSuspend(this@AttachmentPickerDialog, model, permissionLauncher, uiState).run()
    }

    LaunchedEffect(uiState.value.captureRequested) {
        // photoUri holds the Uri before launch, because the result callback reads it to know
        // where the photo went.
        CameraCaptureSuspend(this@AttachmentPickerDialog, model, uiState, photoUri, takePhotoLauncher).run()
    }

    // Restarts only when dialogRequested changes, and is given the photo-pick launcher together
    // with the state.
    LaunchedEffect(uiState.value.dialogRequested) {
        PermissionDialogSuspend(uploadPhotoLauncher, uiState).run()
    }

    // Keyed on filePickRequested and given the document launcher, so a document pick starts from a
    // state change rather than directly from the click.
    LaunchedEffect(uiState.value.filePickRequested) {
        FilePickSuspend(uploadDocumentLauncher, uiState).run()
    }

    // The sheet's visibility follows the cancelable argument, and a dismiss from the sheet goes
    // straight to the caller's onDismissRequest without passing through the model.
    ModalSheet(
        onDismissRequest = onDismissRequest,
        isVisible = cancelable
    ) {
        // Each click only calls a model method; nothing is launched here, and launching is left to
        // the effects above, which react to the model's state.
        AttachmentSourceOptions(
            onTakePhotoClicked = { model.takePhoto() },
            onUploadPhotoClicked = { model.uploadPhoto() },
            onUploadDocumentClicked = { model.uploadDocument() },
            enabled = enabled
        )
    }
}

/**
 * Draws a title, then up to three full-width clickable rows, each with a 32 dp icon and a label,
 * separated by dividers. It holds no state and reports clicks only through its lambdas.
 */
@Composable
fun AttachmentSourceOptions(
    onTakePhotoClicked: () -> Unit,
    onUploadPhotoClicked: () -> Unit,
    onUploadDocumentClicked: () -> Unit,
    enabled: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Text(
            text = stringResource(R.string.choose_image),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
                .padding(bottom = dimensionResource(R.dimen.spacing_small)),
            style = MaterialTheme.typography.titleMedium
        )
        // Start a camera to take photo
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onTakePhotoClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the 32 dp image sits inside spacing_medium on every
            // side and the row is taller than the icon.
            Image(
                painter = painterResource(R.drawable.ic_camera),
                contentDescription = "camera",
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.spacing_medium))
                    .size(32.dp)
            )
            Text(
                text = stringResource(R.string.take_photo),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        HorizontalDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onUploadPhotoClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_galary_logo),
                contentDescription = "camera",
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.spacing_medium))
                    .size(32.dp)
            )
            Text(
                text = stringResource(R.string.upload_photo),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // This divider is drawn whether or not the document row follows, so with enabled false the
        // list ends in a divider.
        HorizontalDivider()
        // AttachmentPickerDialog defaults enabled to false, so callers that omit it get only the
        // camera and photo rows.
        if (enabled) {
            // Document upload is offered only when enabled
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable { onUploadDocumentClicked() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_photos_logo),
                    contentDescription = "camera",
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.spacing_medium))
                        .size(32.dp)
                )
                Text(
                    text = stringResource(R.string.choose_attachment),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
