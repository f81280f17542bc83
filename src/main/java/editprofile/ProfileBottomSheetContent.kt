/*
 * Builds the content of a bottom sheet inside a ColumnScope. Only kind 0 draws anything, and what
 * it draws is the delete-reasons dialog. The dialog is filled from the current profile state and
 * wired to the view model through ProfileActionHandler and coroutines. Any other kind leaves the
 * sheet empty.
 */
package editprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ui.profile.DeleteAccountUiState
import kotlinx.coroutines.launch
import androidx.compose.runtime.remember
import com.selvinor.profile.EditProfileActivity
import app.ui.DeleteReasonsDialog

class ProfileBottomSheetContent(
    private val activity: EditProfileActivity,
    private val stateFlow: State<EditProfileUiState>,
    private val kind: Int
) {
    @Composable operator fun ColumnScope.invoke() {
        when (kind) {
            0 -> {
                val state = stateFlow.value
                // The second part of the showDeleteAccountReason pair is the list of reasons to
                // offer.
                val reasons = state.showDeleteAccountReason.second

                // Each callback is remembered per activity, so recomposition does not create new
                // handler instances. Choosing a reason maps to kind 5 and editing notes maps to
                // kind 6.
                val onYesClick = remember(activity) { ProfileActionHandler(activity = activity, kind = 5) }
                val onNoClick = remember(activity) { ProfileActionHandler(activity = activity, kind = 6) }
                // The trailing Unit makes these lambdas return Unit rather than the Job from
                // launch. Cancel runs ResetValidationUpdate and OK runs submitProfile.
                val onYesConfirm = remember(activity) { { activity.viewModel.viewModelScope.launch { ResetValidationUpdate(activity.viewModel) }; Unit } }
                val onNoConfirm = remember(activity) { { activity.viewModel.viewModelScope.launch { submitProfile(activity.viewModel) }; Unit } }
                DeleteReasonsDialog(reasons = reasons, uiState = DeleteAccountUiState(state.deleteAccountReasonValue, state.deleteAccountNotes),
                    onReasonSelected = onYesClick, onNotesChanged = onNoClick,
                    onCancelClick = onYesConfirm, onOkClick = onNoConfirm)
            }
        }
    }
}
