package editprofile

import com.selvinor.profile.EditProfileViewModel

suspend fun ResetValidationUpdate(viewModel: EditProfileViewModel) {
    val h0 = viewModel.profileState
    var current: EditProfileUiState
    do { current = h0.value }
    // Hides the pending-transaction error and clears both typed fields in one write.
    while (!h0.compareAndSet(current, current.copy(
        showNumberPendingTrxError = Pair(false, emptyList()),
        lastTypedName = "",
        lastTypedPhone = ""
    )))
}
