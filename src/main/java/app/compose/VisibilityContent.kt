/*
 * Draws a full-width horizontal strip, filled with the theme's outlineVariant colour, inside an
 * animated-visibility scope.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedVisibilityScope.VisibilityContent() {
    // Modifiers apply in order. The height fixes the box at 2dp, then padding and background act
    // within that height, so the fill covers only what the vertical padding leaves.
    Box(
        Modifier.height(2.dp)
            .fillMaxWidth(1.0f)
            .padding(vertical = dimensionResource(R.dimen.padding_medium))
            .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape)
    )
}
