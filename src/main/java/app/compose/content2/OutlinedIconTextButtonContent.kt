/*
 * Builds the same row of optional image, spacer and upper-cased label as IconTextButtonContent.
 * Here the label is drawn in the primary colour and is always centred, with no alignment
 * parameter.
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

internal class OutlinedIconTextButtonContent(
    val leadingIcon: Int?,
    val iconResId: Int,
    val label: String
) {
    @Composable
    fun RowScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Without a leadingIcon, neither the image nor the spacer is emitted, and the label
            // stands alone.
            if (leadingIcon != null) {
                Image(
                    painterResource(leadingIcon),
                    contentDescription = "SMS icon button"
                )
                // The spacer width comes from iconResId taken as dp, so a value of 12 gives a 12
                // dp gap.
                Spacer(Modifier.width(iconResId.dp))
            }
            Text(
                text = label.uppercase(),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}
