/*
 * Fetches delete-account reasons from the form validator behind the loading flag. It then shows
 * the reasons or stores the mapped error, and clears isLoading after both outcomes.
 */
package editprofile

import app.account.DeleteAccountReason
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel

suspend fun ProfileResultUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = true)))
    when (val result = viewModel.formValidator.call()) {
        is Success -> {
            do { current = h0.value }
            // Two returned reasons give Pair(true, two models), each built from a reason's value
            // and label with false as the third argument.
            while (!h0.compareAndSet(current, current.copy(
            showDeleteAccountReason = Pair(true, (result.value as List<DeleteAccountReason>).map { SelectDeleteReasonModel(it.value, it.label, false) })
        )))
        }
        is Failure -> {
            do { current = h0.value }
            // The mapped reason becomes null when it is not an ErrorInfo2.
            while (!h0.compareAndSet(current, current.copy(isError = app.core.ErrorResultMapper.toErrorResult(result.reason).reason as? ErrorInfo2)))
        }
    }
        do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isLoading = false)))
}
