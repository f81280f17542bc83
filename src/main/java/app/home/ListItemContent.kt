/*
 * Draws one placeholder list item: an empty elevated card of fixed width with a small shimmering
 * box layered inside the same Box, plus outer padding that depends on the item's index.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.shimmerEffect

@Composable
fun LazyItemScope.ListItemContent(
    index: Int,
) {
    // Only index 0 gets the outer start padding and only index 1 gets the outer end padding, so an
    // item at index 2 has 0.dp on both sides; top and bottom padding apply to every index.
    Box(
        modifier = Modifier.padding(
            start = if (index == 0) dimensionResource(2131166022) else 0.dp,
            top = dimensionResource(2131166021),
            bottom = dimensionResource(2131166022),
            end = if (index == 1) dimensionResource(2131166022) else 0.dp,
        )
    ) {
        // The card's content block is empty, so its size comes only from the 256.dp width and its
        // padding; index 1 drops the inner end padding.
        ElevatedCard(
            modifier = Modifier
                .width(256.dp)
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(2131166029),
                    end = if (index != 1) dimensionResource(2131166029) else 0.dp,
                ),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
        ) {
        }
        // Box places this 64 by 24 dp shimmer strip over the card at the top-start corner; the top
        // padding comes after height, so it is taken from inside those 24.dp.
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(24.dp)
                .padding(top = dimensionResource(2131166029))
                .shimmerEffect()
        )
    }
}
