/*
 * Renders a Material 3 button whose body is TextButtonContent. When highlighted, a fixed color
 * resource fills the container whether the button is enabled or not; otherwise the default button
 * colors apply.
 */
package app.core

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import app.compose.content2.TextButtonContent

@Composable
fun TextAction(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    enabled: Boolean = true,
    text: String,
    iconRes: Int? = null,
    maxLines: Int = 3,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (highlighted) {
                // The same resource backs the disabled color below, so a disabled highlighted
                // button keeps its color.
                colorResource(id = 2131099808)
            } else {
                ButtonDefaults.buttonColors().containerColor
            },
            disabledContainerColor = if (highlighted) {
                colorResource(id = 2131099808)
            } else {
                ButtonDefaults.buttonColors().disabledContainerColor
            }
        )
    ) {
        // Text, highlight flag, line limit (3 by default), style and optional icon are passed on
        // positionally.
        TextButtonContent(text, highlighted, maxLines, textStyle, iconRes)
    }
}
