package editprofile

import app.account.Account2
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the signed-in account into the edit profile state: name, phone number (without the country code 62, which
 * saving puts back), email, birthdate, and the Facebook and Google accounts linked to it. A failed load keeps the
 * fields and stores the error.
 */
class LoadProfileStateAction(private val viewModel: EditProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileState.update { it.copy(isLoading = true) }
        when (val result = viewModel.profileStore.refreshAccount()) {
            is Success -> {
                val account = result.value as Account2
                viewModel.profileState.update {
                    it.copy(
                        name = account.fullName.orEmpty(),
                        phoneNumber = account.msisdn.orEmpty().removePrefix("62"),
                        email = account.email.orEmpty(),
                        birthdate = account.birthdate.orEmpty(),
                        isFacebookLinked = !account.facebookToken.isNullOrEmpty(),
                        facebookUserName = account.facebookName.orEmpty(),
                        isGoogleLinked = !account.googleToken.isNullOrEmpty(),
                        googleUserName = account.googleName.orEmpty(),
                    )
                }
            }
            is Failure -> viewModel.profileState.update { it.copy(isError = result.reason as? ErrorInfo2) }
        }
        viewModel.profileState.update { it.copy(isLoading = false) }
    }
}
