package login

import com.selvinor.login.LoginViewModel
import kotlinx.coroutines.flow.update

/**
 * Reads the saved language code once and sets checkMarkIndonesia/checkMarkEnglish in the UI state.
 */
class UpdateLanguageCheckState(
    val model: LoginViewModel
) {
    /**
     * Any code other than "in" or "en" clears both checkmarks; at most one is ever set.
     */
    suspend operator fun invoke() {
        val locale = model.signupActions.lookup()
        val checkIndo = locale == "in"
        val checkEng = locale == "en"
        model.uiState.update { s ->
            s.copy(checkMarkIndonesia = checkIndo, checkMarkEnglish = checkEng)
        }
    }
}
