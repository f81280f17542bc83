/*
 * Stores the typed name in lastTypedName only; name, which the submit check tests, stays
 * unchanged.
 */
package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun SetNameUpdate(viewModel: EditProfileViewModel, name: String) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    while (!h0.compareAndSet(current, current.copy(lastTypedName = name)))
}
