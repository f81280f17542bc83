/*
 * Language settings screen with a back button and two rows, English and Bahasa Indonesia, each
 * drawn by LanguageOption. The screen holds no state: which radio is on comes from the two Boolean
 * parameters, and each tap goes to the matching callback.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LanguageSettingsScreen(
    isLoading: Boolean,
    isSuccess: Boolean,
    onNavigationBackClick: () -> Unit,
    onBahasaIndonesiaClicked: () -> Unit,
    onEnglishClicked: () -> Unit
) {
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBackClick) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            LanguageOption(Modifier, "English", isLoading, onEnglishClicked)
            LanguageOption(Modifier, "Bahasa Indonesia", isSuccess, onBahasaIndonesiaClicked)
        }
    }
}

/**
 * A null modifier falls back to a plain Modifier. The row and its radio share onLanguageClicked,
 * so tapping the label or the button has the same effect. The language text is shown exactly as
 * passed, not taken from resources.
 */
@Composable
fun LanguageOption(
    modifier: Modifier?,
    language: String,
    isSelected: Boolean,
    onLanguageClicked: () -> Unit
) {
    Surface {
        Row(
            modifier = (modifier ?: Modifier).clickable(onClick = onLanguageClicked),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = language)
            RadioButton(selected = isSelected, onClick = onLanguageClicked)
        }
    }
}
