package com.selvinor.attachment_picker

import androidx.lifecycle.ViewModel
import app.attachment.picker.AttachmentPickerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AttachmentPickerViewModel : ViewModel() {

    /**
     * This flow is public, so callers can write state directly. uiState is the read-only view.
     */
    val mutableUiState: MutableStateFlow<AttachmentPickerState> = MutableStateFlow(createInitialState())

    val uiState: StateFlow<AttachmentPickerState> = mutableUiState.asStateFlow()

    /** Take a photo: asks for the camera permission first (CameraPermissionSuspend). */
    fun takePhoto() = mutableUiState.update { it.copy(cameraRequested = true) }

    /** Upload a photo: opens the photo picker (PermissionDialogSuspend). */
    fun uploadPhoto() = mutableUiState.update { it.copy(dialogRequested = true) }

    /** Upload a document: opens the document picker (FilePickSuspend). */
    fun uploadDocument() = mutableUiState.update { it.copy(filePickRequested = true) }

    /** The camera permission's answer: granted opens the camera, refused shows the dialog that leads to the settings. */
    fun onPermissionResult(isGranted: Boolean) =
        mutableUiState.update { it.copy(captureRequested = isGranted, showPermissionDialog = !isGranted) }

    /** The permission dialog's "not now". */
    fun cancel() = dismiss()

    /** Closes the permission dialog. */
    fun dismiss() = mutableUiState.update { it.copy(showPermissionDialog = false) }

    /**
     * All five flags start false.
     */
    private fun createInitialState() = AttachmentPickerState(
        false,
        false,
        false,
        false,
        false,
    )
}
