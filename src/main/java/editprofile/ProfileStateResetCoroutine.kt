/*
 * Hides the Google unlink warning by setting showUnlinkGoogleWarning to false, leaving the rest of
 * the profile state unchanged.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.flow.update

class ProfileStateResetCoroutine(
    private val viewModel: EditProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.profileState.update {
            it.copy(
                showUnlinkGoogleWarning = false
            )
        }
    }
}
