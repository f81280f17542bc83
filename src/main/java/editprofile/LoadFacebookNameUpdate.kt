/*
 * Runs the cache store's unlink behind the loading flag. On failure it stores the error; on
 * success it stores the Facebook link status and saved name. isLoading is cleared after either
 * outcome.
 */
package editprofile

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel
import config.ConfigStore

suspend fun LoadFacebookNameUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = true)))
    when (val cacheResult = viewModel.cacheStore.unlink()) {
        is Failure -> {
            do { current = h0.value }
            // A reason that is not an ErrorInfo2 becomes null, which clears isError.
            while (!h0.compareAndSet(current, current.copy(isError = cacheResult.reason as? ErrorInfo2)))
        }
        is Success -> {
            // Both values are read inside the loop, so each retry reads them again; a missing
            // FACEBOOKNAME key gives an empty name.
            do {
                current = h0.value
                val facebookUserName = (viewModel.saveProfileUseCase.platformRepository.holder as ConfigStore).getString("FACEBOOKNAME", "").toString()
                val isFacebookLinked = viewModel.logger.resolveValue() as Boolean
            } while (!h0.compareAndSet(current, current.copy(isFacebookLinked = isFacebookLinked, facebookUserName = facebookUserName)))
        }
    }
        do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = false)))
}
