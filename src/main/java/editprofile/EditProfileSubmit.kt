/*
 * Sends the delete-account reason and notes held in the profile state to clearSession, then
 * records either onboarding navigation or the error in that state, with isLoading set for the
 * duration.
 */
package editprofile

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.flow.update

suspend fun submitProfile(viewModel: EditProfileViewModel) {
    viewModel.profileState.update { it.copy(isLoading = true) }
    val code = viewModel.profileState.value.deleteAccountReasonValue
    val notes = viewModel.profileState.value.deleteAccountNotes
    when (val result = viewModel.resourceProvider.clearSession(code, notes)) {
        is Success -> viewModel.profileState.update {
            it.copy(goToOnBoard = true)
        }
        is Failure -> viewModel.profileState.update {
            // A reason that is not an ErrorInfo2 sets isError to null, so no error is shown.
            it.copy(isError = result.reason as? ErrorInfo2)
        }
    }
    viewModel.profileState.update {
        it.copy(isLoading = false)
    }
}
