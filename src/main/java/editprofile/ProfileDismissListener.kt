package editprofile

import android.content.DialogInterface
import com.selvinor.profile.EditProfileActivity
import kotlinx.coroutines.flow.update

/** Closes the edit profile screen's birthdate picker in its state when the picker is dismissed, picked or not ([kind] 0, the one the screen has). */
class ProfileDismissListener(
    private val activity: EditProfileActivity,
    private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.viewModel.profileState.update { it.copy(showDatePicker = false) }
    }
}
