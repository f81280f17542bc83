package editprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.selvinor.profile.EditProfileActivity
import app.ui.DeleteAccountScreens

class ProfileBottomSheetContent(
    private val activity: EditProfileActivity,
    private val stateFlow: MutableState<ProfileUiState>,
    private val kind: Int
) {
    @Composable operator fun ColumnScope.invoke() {
        when (kind) {
            0 -> {
                // Reading value here makes this composable recompose when the state changes.
                val state = stateFlow.value
                val reasons = state.showDeleteAccountReason.data

                // Keyed on activity, the handlers keep the same instances across recompositions
                // and are rebuilt only for a new activity.
                val onYesClick = remember(activity) { ProfileActionHandler(activity = activity, kind = 5) }
                // Kind 6 falls to the handler's fallback branch, which submits the text.
                val onNoClick = remember(activity) { ProfileActionHandler(activity = activity, kind = 6) }
                val onYesConfirm = remember(activity) { EditProfileClickHandler(activity = activity, kind = 15) }
                val onNoConfirm = remember(activity) { EditProfileClickHandler(activity = activity, kind = 16) }
                DeleteAccountScreens.DeleteReasonsDialog(reasons = reasons, model = state,
                    onYesClick = onYesClick, onNoClick = onNoClick,
                    onYesConfirm = onYesConfirm, onNoConfirm = onNoConfirm)
            }
             else -> {
                 val images = stateFlow.value.showWalletWarning.data
                 val onAddImage = remember(activity) { EditProfileClickHandler(activity = activity, kind = 17) }
                 val onRemoveImage = remember(activity) { EditProfileClickHandler(activity = activity, kind = 18) }
                 DeleteAccountScreens.WalletImagesSection(images = images, onAddImage = onAddImage, onRemoveImage = onRemoveImage)
             }
        }
    }
}
