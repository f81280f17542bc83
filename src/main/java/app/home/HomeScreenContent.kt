/*
 * Renders a home-screen section of nearby locations: a header with a title and page indicator,
 * then a loading spinner, an empty state or a horizontally snapping row of location items. The
 * caller owns the scroll state and the current page index, so the list position and the indicator
 * come from outside. Which title, empty state and item overload are used depends only on variant,
 * and variant also decides which function type secondaryAction must hold.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.LoadingIndicator
import app.ui.components.PageIndicator

// Two layouts share this content: [variant] 0 takes a (NearbyLocationModel) -> Unit as
// [secondaryAction] and shows an inline empty state, any other value takes a () -> Unit
// and shows the empty state inside a card.
class HomeScreenContent(
    private val locations: List<NearbyLocationModel>,
    private val currentIndex: State<Int>,
    private val loading: Boolean,
    private val listState: LazyListState,
    private val onLocationClick: (NearbyLocationModel) -> Unit,
    private val secondaryAction: Function<Unit>,
    private val variant: Int,
    /** With any other variant: the directions button of each parking card, when given. */
    private val onDirectionClick: ((NearbyLocationModel) -> Unit)? = null,
) {
    /**
     * As an operator, an instance is composed by calling it like a function, so all state comes
     * from the constructor and nothing is remembered here between calls.
     */
    @Composable
    operator fun invoke() {
        // The height is capped at 1000.dp, so content taller than that is clipped to the cap
        // rather than growing the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 1000.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the title to the start and the page indicator to the end, and
            // the same dimension resource pads both the sides and the top.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(2131166022))
                    .padding(top = dimensionResource(2131166022)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(if (variant == 0) 2131951660 else 2131952629),
                    modifier = Modifier.wrapContentWidth(),
                    style = MaterialTheme.typography.titleLarge,
                )
                // Reading currentIndex.value during composition makes this recompose when the
                // caller updates the index; with 4 locations it gets pageCount 4 and the current
                // Int from that State.
                PageIndicator(
                    modifier = Modifier.wrapContentWidth(),
                    indicatorWidth = 24.dp,
                    indicatorHeight = 8.dp,
                    pageCount = locations.size,
                    currentPage = currentIndex.value,
                    spacing = dimensionResource(2131166027),
                )
            }
            // The Box stacks its children, and while loading is true only the indicator is
            // composed, so neither the empty state nor the row appears.
            Box {
                if (loading) {
                    LoadingIndicator()
                } else {
                    // In this case the LazyRow below is still composed with no items, after the
                    // empty state and in the same Box.
                    if (locations.isEmpty()) {
                        if (variant == 0) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(3.dp)
                                    .padding(horizontal = dimensionResource(2131166022))
                                    .padding(bottom = dimensionResource(2131166025)),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(2131952614),
                                    color = emptyStateTextColor(),
                                    style = MaterialTheme.typography.displayMedium,
                                )
                                Spacer(Modifier.width(dimensionResource(2131166021)))
                                // An alpha of 0.5f draws the empty-state image at half opacity
                                // next to the message.
                                Image(
                                    painter = painterResource(2131231190),
                                    contentDescription = "No Activity Data",
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .alpha(0.5f),
                                )
                            }
                        } else {
                            // For every non-zero variant the caller must pass a zero-argument
                            // function; the cast sits here so the empty card can call it.
                            @Suppress("UNCHECKED_CAST")
                            val onEmptyAction = secondaryAction as () -> Unit
                            Card(modifier = Modifier.wrapContentWidth()) {
                                NoNearbyLocationsContent(onEmptyAction)
                            }
                        }
                    }
                    // rememberSnapFlingBehavior uses the same listState as the list, so a fling
                    // comes to rest on an item boundary instead of stopping partway.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        state = listState,
                        flingBehavior = rememberSnapFlingBehavior(listState),
                    ) {
                        // In variant 0, secondaryAction is cast to a one-argument function and
                        // handed to each item as its extra per-location action.
                        if (variant == 0) {
                            @Suppress("UNCHECKED_CAST")
                            val onItemAction = secondaryAction as (NearbyLocationModel) -> Unit
                            items(locations) { location ->
                                NearbyLocationItem(location, onLocationClick, onItemAction)
                            }
                        } else {
                            // For other variants, each item gets the directions callback only when
                            // onDirectionClick is not null, and otherwise uses the two-argument
                            // overload.
                            items(locations) { location ->
                                if (onDirectionClick != null) NearbyLocationItem(location, onLocationClick, onDirectionClick) else NearbyLocationItem(location, onLocationClick)
                            }
                        }
                    }
                }
            }
        }
    }
}
