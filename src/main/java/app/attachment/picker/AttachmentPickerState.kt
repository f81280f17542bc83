package app.attachment.picker

/**
 * What the attachment picker is asked to do next. Each flag is set by a choice on the picker and cleared by the
 * step that carries it out: [cameraRequested] asks for the camera permission, [captureRequested] opens the camera,
 * [filePickRequested] the document picker and [dialogRequested] the photo picker; [showPermissionDialog] shows the
 * dialog that sends the user to the settings when the camera permission was refused.
 */
data class AttachmentPickerState(
    val cameraRequested: Boolean,
    val captureRequested: Boolean,
    val filePickRequested: Boolean,
    val dialogRequested: Boolean,
    val showPermissionDialog: Boolean,
)
