/*
 * Draws one dot per page in a row and colours each dot by comparing its index with currentPage.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A row of pageCount dots, spacing apart; the dot of currentPage takes the primary colour, the others a faded one.
 */
@Composable
fun PageIndicator(
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    pageCount: Int,
    currentPage: Int,
    spacing: Dp,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts spacing only between dots, so three 8dp dots with 4dp spacing span 32dp.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // A pageCount of zero or less draws nothing, and a currentPage outside 0 until pageCount
        // leaves every dot faded.
        repeat(pageCount) { page ->
            val color = if (page == currentPage) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
            // CircleShape rounds by half the smaller side, so a width larger than the height gives
            // a pill rather than a circle.
            Box(Modifier.size(indicatorWidth, indicatorHeight).background(color, CircleShape))
        }
    }
}
