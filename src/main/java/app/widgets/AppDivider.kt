package app.widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.DividerOrientation
import app.theme.BorderGray

/**
 * The app's thin divider line in the border colour, across the width (HORIZONTAL) or down the height (VERTICAL)
 * of its parent.
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier, orientation: DividerOrientation = DividerOrientation.HORIZONTAL) {
    if (orientation == DividerOrientation.VERTICAL) {
        VerticalDivider(modifier = modifier, color = BorderGray)
    } else {
        HorizontalDivider(modifier = modifier, color = BorderGray)
    }
}
