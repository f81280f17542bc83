package editprofile

import app.account.Account2
import app.account.ChangePhonePendingTrxException
import app.error.OtherError
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.flow.update

/**
 * Saves the edited profile with a new phone number: the account keeps its number until the OTP sent to the new one
 * is entered, so on success the screen goes on to the OTP screen ([launchOtpSuspend]) with the account's member id. A number
 * change refused while a payment is pending shows the backend's reason in the error dialog.
 */
suspend fun LoadPaymentOptionsAction(viewModel: EditProfileViewModel) {
    viewModel.profileState.update { it.copy(isLoading = true) }
    val state = viewModel.profileState.value
    when (val result = viewModel.saveProfileUseCase.changePhone(state.name, "62" + state.phoneNumber, state.birthdate, state.email, null)) {
        is Success -> viewModel.profileState.update { it.copy(goToOtp = true to (result.value as Account2).memberId) }
        is Failure -> viewModel.profileState.update { it.copy(isError = (result.reason as? ChangePhonePendingTrxException)?.let { e -> OtherError(e.message) } ?: result.reason as? ErrorInfo2) }
    }
    viewModel.profileState.update { it.copy(isLoading = false) }
}
