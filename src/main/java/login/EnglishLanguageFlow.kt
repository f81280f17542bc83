/*
 * Switches the signup language to English with the code "en", checks the English option, unchecks
 * Indonesian, then refreshes the view model's language.
 */
package login

import com.selvinor.login.LoginViewModel
import kotlinx.coroutines.flow.update

class EnglishLanguageFlow(private val viewModel: LoginViewModel) {
    suspend fun run() {
        viewModel.signupActions.setLanguage("en")
        viewModel.uiState.update { it.copy(checkMarkIndonesia = false, checkMarkEnglish = true) }
        viewModel.refreshLanguage()
    }
}
