/*
 * Draws a shimmering skeleton of one review card inside a column the caller supplies. It draws a
 * header row with a stretching bar and a fixed 100 dp bar, then two full-width 10 dp lines.
 * Spacing comes from dimension resources looked up by id, so the skeleton's gaps follow the values
 * those resources hold.
 */
package alvinor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect

// Placeholder content of a review card, shown while reviews load.
object ReviewCardContent {

    /**
     * Running the body with the column scope as receiver makes the caller's column stack the row
     * and the two lines vertically.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = 2131166029),
                    vertical = dimensionResource(id = 2131166021)
                )
        ) {
            // weight(1f) takes all the width left after the 100 dp bar, so this bar grows with the
            // card, and its end padding keeps a gap between the two bars.
            Spacer(
                Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = 2131166029))
                    .height(20.dp)
                    .shimmerEffect()
            )
            Spacer(
                Modifier
                    .width(100.dp)
                    .height(20.dp)
                    .shimmerEffect()
            )
        }

        Spacer(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = 2131166021))
                .height(10.dp)
                .shimmerEffect()
        )

        // Unlike the line above, this one also has vertical padding, which keeps it apart from the
        // first line and from whatever follows.
        Spacer(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = 2131166021),
                    vertical = dimensionResource(id = 2131166021)
                )
                .height(10.dp)
                .shimmerEffect()
        )
    }
}
