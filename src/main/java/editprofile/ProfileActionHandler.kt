/*
 * Holds one callback that picks its behaviour from a kind fixed at construction. Each branch casts
 * its argument to the type that branch expects and then either updates the view model's
 * profileState or launches a coroutine in viewModelScope. The date picker uses kind 0, and the
 * delete-reasons sheet uses kinds 5 and 6. An argument of the wrong type throws
 * ClassCastException.
 */
package editprofile

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.selvinor.profile.EditProfileActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

internal class ProfileActionHandler(
    private val activity: EditProfileActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For example, 0L is formatted by ISO_INSTANT as "1970-01-01T00:00:00Z", and it
                // also clears any earlier birthdate error.
                val millis = p1 as Long
                activity.viewModel.profileState.update {
                    it.copy(
                        birthdate = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(millis)),
                        isBirthdateError = false
                    )
                }
            }
            1 -> {
                val result = p1 as ActivityResult
                // Both linking flags are cleared whatever the result code is.
                activity.viewModel.profileState.update {
                    it.copy(
                        goToFacebookLinking = false,
                        goToGoogleLinking = false
                    )
                }

                // The profile is reloaded and the success message is flagged only when the result
                // is RESULT_OK; a cancelled or failed result changes nothing more.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.apply {
                        viewModelScope.launch(block = LoadProfileStateAction(viewModel = this@apply))
                        profileState.update { it.copy(showLinkingSuccess = true) }
                    }
                }
            }
            2 -> {
                val name = p1 as String
                activity.viewModel.profileState.update {
                    // Only an empty name is flagged as an error; a name made only of spaces such
                    // as "  " passes.
                    it.copy(name = name, isNameError = name.isEmpty())
                }
            }
            3 -> {
                val phone = p1 as String
                activity.viewModel.profileState.update {
                    // Like the name branch, only an empty string sets the phone error.
                    it.copy(phoneNumber = phone, isPhoneNumberError = phone.isEmpty())
                }
            }
            4 -> {
                val email = p1 as String
                // Email is stored without any error check.
                activity.viewModel.profileState.update { it.copy(email = email) }
            }
            5 -> {
                val reason = p1 as String
                activity.viewModel.apply {
                    viewModelScope.launch(block = DeleteVehicleAction(viewModel = this@apply, reason = reason))
                }
            }
            else -> {
                val text = p1 as String
                activity.viewModel.apply {
                    viewModelScope.launch(block = SubmitReasonAction(viewModel = this@apply, text = text))
                }
            }
        }
    }
}
