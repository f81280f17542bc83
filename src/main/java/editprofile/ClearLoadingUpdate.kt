/*
 * The compare-and-set loop rereads and retries, so changes other callers make to other fields are
 * kept.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun ClearLoadingUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    // Resets only showUnlinkFacebookWarning; isLoading is left unchanged.
    while (!h0.compareAndSet(current, current.copy(showUnlinkFacebookWarning = false)))
}
