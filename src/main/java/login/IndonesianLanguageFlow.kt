/*
 * Switches the signup language to Indonesian with the code "in", checks the Indonesian option,
 * unchecks English, then refreshes the view model's language.
 */
package login

import com.selvinor.login.LoginViewModel
import kotlinx.coroutines.flow.update

class IndonesianLanguageFlow(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.signupActions.setLanguage("in")
        viewModel.uiState.update { it.copy(checkMarkIndonesia = true, checkMarkEnglish = false) }
        viewModel.refreshLanguage()
    }
}
