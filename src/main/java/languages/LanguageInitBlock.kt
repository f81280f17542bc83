package languages

import com.selvinor.change_languages.ChangeLanguagesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the app language stored now ("en" or "in") as the chosen one when the screen opens.
 */
class LanguageInitBlock(
    private val viewModel: ChangeLanguagesViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLanguage(viewModel.signupActions.lookup().toString())
    }
}
