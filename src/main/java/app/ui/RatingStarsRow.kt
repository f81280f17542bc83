package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Five stars in a row, the first [rating] of them filled; [starSpacing] is the gap between stars in dp. When
 * [onRatingClicked] is given, tapping a star hands on its zero-based position.
 */
@Composable
fun RatingStarsRow(
    modifier: Modifier,
    starModifier: Modifier,
    starSpacing: Int,
    rating: Int,
    onRatingClicked: ((Int) -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(starSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (position in 0 until 5) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = "${position + 1}",
                tint = if (position < rating) Color(0xFFFFB300) else Color(0xFFD0D0D0),
                modifier = if (onRatingClicked != null) {
                    starModifier.clickable { onRatingClicked(position) }
                } else {
                    starModifier
                }
            )
        }
    }
}
