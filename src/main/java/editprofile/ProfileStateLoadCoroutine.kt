/*
 * Refreshes the Google link status while isLoading is held true. On success of
 * sessionStore.unlink() it reads the stored Google name and token; on failure it keeps the error.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel
import config.ConfigStore
import kotlinx.coroutines.flow.update
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success

class ProfileStateLoadCoroutine(
    private val viewModel: EditProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.profileState.update { it.copy(isLoading = true) }

        when (val result = viewModel.sessionStore.unlink()) {
            is Success -> viewModel.profileState.update {
                it.copy(
                    googleUserName = "${(viewModel.saveProfileUseCase.platformRepository.holder as ConfigStore).getString("GOOGLENAME", "")}",
                    isGoogleLinked = !viewModel.saveProfileUseCase.platformRepository.holder.getString("GOOGLETOKEN", "").isNullOrBlank(),
                )
            }
            is Failure -> viewModel.profileState.update { it.copy(isError = result.reason as? ErrorInfo2) }
        }

        // Runs after either branch, but an exception thrown by unlink would skip it.
        viewModel.profileState.update { it.copy(isLoading = false) }
    }
}
