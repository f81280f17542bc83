/*
 * Holds one immutable snapshot of the complaint screen; the submit and upload coroutines change it
 * only through copy inside state.update, replacing fields rather than mutating them.
 */
package app.complaint

import app.attachment.picker.AttachmentModel
import app.error.ErrorInfo2

data class ComplaintUiState(
    val subject: String,
    val body: String,
    val attachmentData : List<AttachmentModel>,
    val isLoading: Boolean,
    val isError: ErrorInfo2?,
    val isSomeFieldInvalid: Boolean,
    val complaintSuccess: Boolean,
    val showUploadedImagesLimit: Boolean,
    val canAddImage: Boolean,
    val showFileIsMoreThan1MbError : Boolean,
    val showImagePicker : Boolean,
)
