package editprofile

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Saves the edited profile when its phone number is unchanged (see [SubmitProfileUpdate]): name, birthdate and email
 * go to the account with the number it has. Success shows the edit success; a failure stores the error.
 */
class LoadProfileAction(private val viewModel: EditProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileState.update { it.copy(isLoading = true) }
        val state = viewModel.profileState.value
        val result = viewModel.saveProfileUseCase.changePhone(state.name, "62" + state.phoneNumber, state.birthdate, state.email, null)
        when (result) {
            is Success -> viewModel.profileState.update { it.copy(showEditSuccess = true) }
            is Failure -> viewModel.profileState.update { it.copy(isError = result.reason as? ErrorInfo2) }
        }
        viewModel.profileState.update { it.copy(isLoading = false) }
    }
}
