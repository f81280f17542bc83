/*
 * Builds button content as a vertically centred row. The row holds an optional image, a spacer,
 * and then the label in upper case, coloured to sit on the primary colour. The caller chooses the
 * label's text alignment.
 */
package app.compose.content2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class IconTextButtonContent(
    val leadingIcon: Int?,
    val iconResId: Int,
    val label: String,
    val textStyleVariant: TextAlign
) {
    @Composable
    fun RowScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null leadingIcon leaves only the label, and no spacer is drawn either.
            if (leadingIcon != null) {
                Image(
                    painterResource(leadingIcon),
                    contentDescription = "SMS icon button"
                )
                // The gap width is iconResId read as dp, so a value of 8 puts 8 dp between the
                // image and the label.
                Spacer(Modifier.width(iconResId.dp))
            }
            Text(
                text = label.uppercase(),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = textStyleVariant
            )
        }
    }
}
