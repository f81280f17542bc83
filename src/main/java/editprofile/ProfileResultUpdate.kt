package editprofile

import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel

/**
 * Sets isLoading around validation; each compare-and-set loop retries until no other writer
 * changed the state between read and write.
 */
suspend fun ProfileResultUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = true)))
    when (val result = viewModel.formValidator.validate()) {
        is Success -> {
            do { current = h0.value }
            while (!h0.compareAndSet(current, current.copy(
            showNumberPendingTrxError = Pair(true, result.value.map { SelectDeleteReasonModel(it.value, it.label, false) })
        )))
        }
        is Failure -> {
            do { current = h0.value }
            while (!h0.compareAndSet(current, current.copy(isError = result.reason)))
        }
    }
        // Runs after either branch, so loading always ends.
        do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = false)))
}
