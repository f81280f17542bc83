package editprofile

import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Keeps the notes typed under the delete-account reasons ([app.ui.DeleteReasonsDialog]'s onNotesChanged). */
class SubmitReasonAction(private val viewModel: EditProfileViewModel, private val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileState.update { it.copy(deleteAccountNotes = text) }
    }
}
