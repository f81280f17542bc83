package editprofile

import com.selvinor.profile.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Selects the reason picked in the delete-account reasons list ([app.ui.DeleteReasonsDialog]'s onReasonSelected). */
class DeleteVehicleAction(private val viewModel: EditProfileViewModel, private val reason: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileState.update { it.copy(deleteAccountReasonValue = reason) }
    }
}
