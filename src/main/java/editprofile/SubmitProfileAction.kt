package editprofile

import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope

/** The save button's action: checks the form and saves it, by OTP when the phone number changed ([SubmitProfileUpdate]). */
class SubmitProfileAction(private val viewModel: EditProfileViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SubmitProfileUpdate(viewModel)
    }
}
