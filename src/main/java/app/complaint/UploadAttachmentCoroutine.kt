/*
 * Adds one picked attachment to the view model's shared lists and validates the whole list through
 * the upload repository. Each accepted result is appended to model.photos, which the submit
 * coroutine later sends. The screen state is then rebuilt from model.attachments. A rejected URI
 * is taken back out, and one of two error flags is set. isLoading frames the whole operation.
 */
package app.complaint

import app.attachment.picker.AttachmentModel
import app.error.ErrorInfo2
import app.help.articles.DefaultStateMapper
import app.result.Failure
import app.result.Success
import com.selvinor.faq.complaint.ComplaintViewModel
import kotlinx.coroutines.flow.update

/**
 * Adds an attachment, uploads it and updates the complaint state with the result.
 */
internal class UploadAttachmentCoroutine(
    private val model: ComplaintViewModel,
    private val attachmentUri: String,
) {
    suspend operator fun invoke() {

        // The URI is added before uploading because the size limit counts the whole list; a failure
        // removes it again.
        model.attachments.add(attachmentUri)
        model.state.update { it.copy(isLoading = true) }

        // The whole attachments list is passed in, not just the new URI, so the repository judges
        // the size with every attachment already added.
        when (val result = model.uploadRepository.validateAttachmentSize(model.attachments)) {
            is Success -> {
                model.photos.add(result.value)
                // The limit is only checked for exactly three attachments. For example, a third
                // successful upload shows the limit notice and disables adding more.
                if (model.attachments.size == 3) {
                    model.state.update {
                        it.copy(showUploadedImagesLimit = true, canAddImage = false)
                    }
                }
                // Ids are list positions, so after any removal the remaining attachments are
                // renumbered from 0 on the next rebuild.
                model.state.update {
                    it.copy(
                        attachmentData = model.attachments.mapIndexed { index, attachmentUri ->
                            AttachmentModel(
                                id = index,
                                path = attachmentUri,
                            )
                        },
                    )
                }
            }

            is Failure -> {
                model.attachments.remove(attachmentUri)
                // A DefaultStateMapper reason raises only the file-size flag. Any other reason is
                // cast to ErrorInfo2 and shown as a general error.
                when (val uploadError = result.reason) {
                    is DefaultStateMapper -> model.state.update { it.copy(showFileIsMoreThan1MbError = true) }
                    else -> model.state.update { it.copy(isError = uploadError as ErrorInfo2) }
                }
            }
        }

        model.state.update { it.copy(isLoading = false) }
    }
}
