/*
 * Draws a pager's page marks in one row, one mark per page index, and picks each mark's test tag,
 * width and colour from whether its index equals currentPage; it keeps no state of its own.
 */
package pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

/**
 * One mark a page of a pager, [spacing] apart: the current page a [selectedWidth] wide pill in
 * the primary colour, the others [dotSize] dots in the outline colour.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier,
    selectedWidth: Dp,
    dotSize: Dp,
    pageCount: Int,
    currentPage: Int,
    spacing: Dp,
) {
    // spacedBy puts gaps only between marks: three pages with 8dp dots, a 24dp pill and 4dp
    // spacing span 8+8+24+2×4 = 48dp.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // A pageCount of zero or less draws nothing, and a currentPage outside 0 until pageCount
        // leaves every mark unselected.
        repeat(pageCount) { page ->
            val selected = page == currentPage
            // All marks share the dotSize height, so CircleShape rounds the wider selected box
            // into a pill.
            Box(
                modifier = Modifier
                    .testTag(if (selected) "pagerIndicatorSelected" else "pagerIndicator")
                    .width(if (selected) selectedWidth else dotSize)
                    .height(dotSize)
                    .background(
                        if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.outline,
                        CircleShape,
                    )
            )
        }
    }
}
