/*
 * Acts as a String callback whose behavior depends on kind. Kind 0 cleans the text and submits it
 * as a phone number, and any other kind only stores the raw text in uiState.
 */
package login

import androidx.lifecycle.viewModelScope
import com.selvinor.login.LoginActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhoneInputHandler(private val activity: LoginActivity, private val kind: Int) :
    (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        when (kind) {

            0 -> {
                val viewModel = activity.viewModel
                // Every "+" is removed, then one leading zero at most. For example, "+0712"
                // becomes "0712" and then "712", while "00712" becomes "0712".
                var sanitizedPhoneNumber = phoneNumber.replace("+", "")
                if (sanitizedPhoneNumber.startsWith("0")) {
                    sanitizedPhoneNumber =
                        sanitizedPhoneNumber.substring(1, sanitizedPhoneNumber.length)
                }
                val submittedPhoneNumber = sanitizedPhoneNumber
                // The blank check runs on the sanitized text, so "+" alone
                // sets the phone error instead of submitting an empty string.
                if (submittedPhoneNumber.isBlank()) {
                    viewModel.setPhoneError(true)
                } else {
                    viewModel.setPhoneError(false)
                    // The submit is launched in viewModelScope, so invoke returns at once and the
                    // work follows the view model's lifetime rather than the caller's.
                    viewModel.viewModelScope.launch {
                        viewModel.submitPhone(submittedPhoneNumber)
                    }
                }
            }

            else -> {
                val viewModel = activity.viewModel
                viewModel.uiState.update {
                    // Stores the text unchanged, with no sanitizing and no error update, and keeps
                    // all other state fields.
                    it.copy(phoneNumber = phoneNumber)
                }
            }
        }
    }
}
