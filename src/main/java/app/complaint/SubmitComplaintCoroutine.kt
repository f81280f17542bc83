/*
 * Submits a complaint's subject, body and uploaded photos through the view model's repository
 * while raising isLoading. It then records either success or the failure reason in the shared
 * state. The photos are those the upload coroutine collected earlier in model.photos.
 */
package app.complaint

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.faq.complaint.ComplaintViewModel
import kotlinx.coroutines.flow.update

internal class SubmitComplaintCoroutine(
    private val model: ComplaintViewModel,
    private val subject: String,
    private val body: String,
) {
    suspend operator fun invoke() {
        model.state.update { it.copy(isLoading = true) }
        val photos = model.photos
        val result = model.repository.submit(
            subject = subject,
            body = body,
            photos = photos
        )

        when (result) {
            is Success -> model.state.update { it.copy(complaintSuccess = true) }
            is Failure -> model.state.update { it.copy(isError = result.reason as ErrorInfo2?) }
        }
        // Runs after either branch, so the loading flag is cleared whether the submit succeeded or
        // failed.
        model.state.update { it.copy(isLoading = false) }
    }
}
