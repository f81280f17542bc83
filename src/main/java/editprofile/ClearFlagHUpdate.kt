/*
 * Sets the Facebook unlink warning when an account is linked, otherwise the flag that starts
 * Facebook linking.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun ClearFlagHUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    // The branch comes from one read, and each retry loop then writes only its own flag.
    if (h0.value.isFacebookLinked) {
        do { current = h0.value }
        while (!h0.compareAndSet(current, current.copy(showUnlinkFacebookWarning = true)))
    } else {
        do { current = h0.value }
        while (!h0.compareAndSet(current, current.copy(goToFacebookLinking = true)))
    }
}
