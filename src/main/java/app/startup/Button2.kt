package app.startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The app's theme, which its screens' content is shown in. */
object Button2 {

    /**
     * Material 3 in the brand colours: red for primary actions on a white page. With [paddingValue] the content
     * is kept clear of the status and navigation bars.
     */
    @Composable
    fun AppTheme(paddingValue: Boolean = false, content: @Composable () -> Unit) {
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = AppColors.colorPrimary,
                onPrimary = Color.White,
                background = Color.White,
                surface = Color.White,
                errorContainer = AppColors.ErrorContainer
            )
        ) {
            if (paddingValue) Box(Modifier.systemBarsPadding()) { content() } else content()
        }
    }
}
