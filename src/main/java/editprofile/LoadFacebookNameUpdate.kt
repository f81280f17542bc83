package editprofile

import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel
import prefs.ConfigStore

suspend fun LoadFacebookNameUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = true)))
    // isLoading is cleared after both branches, so a failed read does not leave it set.
    when (val cacheResult = viewModel.cacheStore.read()) {
        is Failure -> {
            do { current = h0.value }
            while (!h0.compareAndSet(current, current.copy(isError = cacheResult.reason)))
        }
        is Success<*> -> {
            // The config read and resolveValue run again on every retry, so each attempt writes
            // fresh values.
            do {
                current = h0.value
                val facebookUserName = (viewModel.fetchProfileUseCase.platformRepository.configStore as ConfigStore).getString("FACEBOOKNAME", "").toString()
                val isFacebookLinked = viewModel.logger.resolveValue()
            } while (!h0.compareAndSet(current, current.copy(isFacebookLinked = isFacebookLinked, facebookUserName = facebookUserName)))
        }
    }
        do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = false)))
}
