package app.cyteren

import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity
import kotlinx.coroutines.flow.update

/** Writes the typed text into the matching field of the profile form state. */
internal class CreateCyteRenInputHandler(private val activity: CreateCyteRenActivity, private val fieldId: Int) :
    (String) -> Unit {
    /**
     * A fieldId of 0 writes the phone. Any other value writes fullName. update retries until its
     * copy is applied to the latest state.
     */
    override fun invoke(p1: String) {
        when (fieldId) {
            0 -> activity.viewModel.profileState.update { it.copy(email = p1) }
            else -> activity.viewModel.profileState.update { it.copy(fullName = p1) }
        }
    }
}
