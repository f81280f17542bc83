package changelanguages

import androidx.compose.runtime.State
import app.mainscreen.startMainScreen
import com.selvinor.change_languages.ChangeLanguagesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import languages.LanguageUiState

/**
 * Once the language has changed, starts the app again from the main screen (its intent clears
 * the task), so every screen shows the new language.
 */
class LanguageChangedEffect(
    private val activity: ChangeLanguagesActivity,
    private val uiState: State<LanguageUiState>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.languageChanged) {
            startMainScreen(activity)
            activity.finish()
        }
    }
}
