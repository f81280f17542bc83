package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun ResetValidationUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    // Hides the delete-account reasons and clears the reason and notes picked, in one write.
    while (!h0.compareAndSet(current, current.copy(
        showDeleteAccountReason = Pair(false, emptyList()),
        deleteAccountReasonValue = "",
        deleteAccountNotes = ""
    )))
}
