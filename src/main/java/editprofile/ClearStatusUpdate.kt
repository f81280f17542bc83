/*
 * Sets isError to null with a retried compare-and-set, leaving every other field as read.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun ClearStatusUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(isError = null)))
}
