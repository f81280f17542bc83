package editprofile

import com.selvinor.profile.EditProfileViewModel
import config.ConfigStore
import kotlinx.coroutines.flow.update
import app.result.Failure
import app.result.Success

class ProfileStateLoadCoroutine(
    private val viewModel: EditProfileViewModel
) {
    suspend operator fun invoke() {
        // The loading flag is raised before the fetch and cleared after it, whatever the fetch
        // returns.
        viewModel.profileState.update { it.copy(isLoading = true) }

        // On failure only isError changes, so the Google name and link flag keep their previous
        // values.
        when (val result = viewModel.sessionStore.fetch()) {
            is Success -> viewModel.profileState.update {
                it.copy(
                    googleUserName = "${(viewModel.profileRepository.preferences.store as ConfigStore).read("GOOGLENAME", "")}",
                    isGoogleLinked = viewModel.authRepository.isGoogleSso(),
                )
            }
            is Failure -> viewModel.profileState.update { it.copy(isError = result.reason) }
        }

        viewModel.profileState.update { it.copy(isLoading = false) }
    }
}
