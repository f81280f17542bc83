/*
 * Draws the language picker without state of its own: the caller decides which row is checked and
 * what a tap does, and each row shows its check only from its own flag, so both or neither can
 * appear checked if the caller passes that.
 */
package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.TopBar
import login.CountryRadioItem

/**
 * The change-language screen: a back bar and one radio row a language, English and Bahasa
 * Indonesia, the chosen one checked.
 */
@Composable
fun ChangeLanguagesScreen(
    isEnglishSelected: Boolean,
    isIndonesianSelected: Boolean,
    onBack: () -> Unit,
    onSelectEnglish: () -> Unit,
    onSelectIndonesian: () -> Unit,
) {
    Surface {
        Column {
            TopBar(title = stringResource(R.string.languages), onNavigationBackClick = onBack)
            // The label is a fixed string, not a resource, so it reads the same in either
            // language, and a tap only calls the caller's callback.
            CountryRadioItem(
                label = "English",
                selected = isEnglishSelected,
                onSelect = onSelectEnglish,
                flagRes = R.drawable.flag_usa,
            )
            CountryRadioItem(
                label = "Bahasa Indonesia",
                selected = isIndonesianSelected,
                onSelect = onSelectIndonesian,
                flagRes = R.drawable.flag_indo,
            )
        }
    }
}
