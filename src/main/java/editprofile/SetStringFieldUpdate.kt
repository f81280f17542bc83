/*
 * Stores the given value in lastTypedPhone only; phoneNumber, which the submit check tests, stays
 * unchanged.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun SetStringFieldUpdate(
    viewModel: EditProfileViewModel,
    value: String,
) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(lastTypedPhone = value)))
}
