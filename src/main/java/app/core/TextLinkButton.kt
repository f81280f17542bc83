package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A borderless button that reads as a link: just its [text], in the theme's primary colour. */
@Composable
fun TextLinkButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    isCompact: Boolean = false,
    onClick: () -> Unit,
) {
    // A compact button keeps only a small inner padding, so it fits a list row.
    val padding = if (isCompact) PaddingValues(horizontal = 8.dp) else ButtonDefaults.TextButtonContentPadding
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled, contentPadding = padding) {
        Text(text = text)
    }
}
