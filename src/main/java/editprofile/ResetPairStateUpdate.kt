/*
 * Resets pairState to Pair(false, null) through a retried compare-and-set, keeping the other
 * fields.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun ResetPairStateUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(pairState = Pair(false, null))))
}
