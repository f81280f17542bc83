/*
 * These composables build a screen that lists reviews of a location: a bordered review card, an
 * empty-state message, a horizontally scrolling row of rating filter chips, the scaffold that
 * joins a top bar to the review content, and a placeholder list shown while loading.
 * LocationReviewsScreen keeps no state of its own and passes its inputs straight to
 * ReviewsContent. RatingFilterRow does not hold the chosen rating; it reports each tap upward
 * through a callback and highlights whatever rating the caller passes back in. Each loading card
 * runs one infinite animation and passes its value to every placeholder line in that card.
 */
package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.core.FilterChip
import app.theme.DesignTokens
import app.theme.borderStroke
import app.theme.secondaryTextColor
import kotlinx.coroutines.flow.Flow
import alvinor.AlviNorUiState
import alvinor.ReviewItem
import alvinor.ReviewItemContent

/**
 * Wraps ReviewItemContent in a Card with a one-unit border in the token border color. The caller's
 * modifier goes on the card, so size and outer padding are set from outside, and the nullable text
 * and date are passed through unchanged.
 */
@Composable
fun ReviewCard(
    modifier: Modifier,
    username: String,
    rating: Int,
    text: String?,
    date: String?
) {
    Card(
        modifier = modifier,
        border = borderStroke(1, DesignTokens.BorderColor)
    ) {

        ReviewItemContent(
            rating = rating,
            text = text,
            username = username,
            date = date
        )
    }
}

/**
 * Centers a half-transparent 90 dp pin image above a centered message, and pads both horizontally
 * by spacing_medium. The image has a null content description, so accessibility services treat it
 * as decorative.
 */
@Composable
fun EmptyState(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_google_maps_pin),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                .size(90.dp),
            alpha = 0.5f
        )
        Text(
            text = stringResource(id = R.string.no_reviews_for_selection),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spacing_medium))
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium)),
            color = secondaryTextColor(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Draws six chips for the values 0 through 5. A chip is highlighted only when selectedRating
 * equals its value, so a null selectedRating highlights none of them, not even "All". For example,
 * with selectedRating 3 only chip "3" is highlighted, and tapping "All" then calls
 * onSelectedChanged(0).
 */
@Composable
fun RatingFilterRow(
    selectedRating: Int?,
    onSelectedChanged: (Int?) -> Unit
) {
    // The scroll state is remembered, so the horizontal position survives recomposition.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_xsmall))
    ) {
        // 0 stands for "all ratings", 1..5 for a single star rating
        for (rating in 0..5) {
            // This spacer before the first chip, together with the one after the last chip, adds
            // an xsmall inset at both ends of the scrolled content on top of the spacedBy gaps.
            if (rating == 0) {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_xsmall))) }
            // Each chip carries its own rating as its value, and selectedRating may be null.
            // Choosing "All" reports 0 to onSelectedChanged, not null.
            FilterChip(
                label = if (rating == 0) stringResource(id = R.string.all) else rating.toString(),
                value = rating,
                selected = selectedRating == rating,
                tag = "filterChipRating",
                onClick = { onSelectedChanged(rating) },
                icon = if (rating != 0) R.drawable.ic_review else null
            )
            if (rating == 5) {
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_xsmall))) }
        }
    }
}

/**
 * onFilterChanged returns a Flow<Int>, and this screen forwards it to ReviewsContent without
 * calling it, together with the refresh callback and the paged items.
 */
@Composable
fun LocationReviewsScreen(
    onNavigationBack: () -> Unit,
    uiState: AlviNorUiState,
    onSwipeRefresh: () -> Unit,
    locationReviews: LazyPagingItems<ReviewItem>,
    onFilterChanged: (rating: Int) -> Flow<Int>
) {
    Scaffold(
        topBar = {

            ReviewTopAppBar(onNavigationBack)
        },
        content = {

            ReviewsContent(uiState, onSwipeRefresh, onFilterChanged, locationReviews)
        }
    )
}

/**
 * Shows three placeholder cards between two small spacers. The medium spacedBy gap also separates
 * those spacers from the cards.
 */
@Composable
fun LoadingList() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_medium))
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_small)))
        repeat(3) {
            LoadingItem(
                Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium)),
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_small)))
    }
}

/**
 * Lays out the card like a review: a top row with a text line and five star placeholders, a
 * full-width line, then a bottom row with two short lines.
 */
@Composable
fun LoadingItem(modifier: Modifier) {

    Card(
        modifier = modifier,
        border = borderStroke(1, DesignTokens.BorderColor)
    ) {
        // The transition is remembered inside each card, so each card in LoadingList runs its own
        // animation.
        val transition = rememberInfiniteTransition()
        // The value rises from 0 to 1400 over 1200 ms with fast-out-slow-in easing.
        // RepeatMode.Restart makes it jump back to 0 each cycle instead of reversing.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1400f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1200,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Restart
            )
        )
        // The first line's height and the star size both use button_height, so the star
        // placeholders are squares matching that line.
        val height = dimensionResource(id = R.dimen.button_height)
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DesignTokens.Offsets.extraSmall)
            ) {
                loadingTextLine(
                    height = height,
                    translateAnimation = translateAnimation
                )
                // This weighted spacer takes the free width and pushes the stars to the end of the
                // row.
                Spacer(modifier = Modifier.weight(1f))
                // (1..5).count() is 5, so exactly five star placeholders are drawn.
                repeat((1..5).count()) {
                    LoadingStar(
                        Modifier
                            .size(height)
                            .padding(start = DesignTokens.Offsets.extraSmall)
                    )
                }
            }

            // The end padding of spacing_medium keeps this line short of the card's right edge.
            loadingTextLine(
                height = height,
                translateAnimation = translateAnimation,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        end = dimensionResource(id = R.dimen.spacing_medium),
                        bottom = DesignTokens.Offsets.extraSmall
                    )
                    .fillMaxWidth()
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = DesignTokens.Offsets.extraSmall)
            ) {
                // The bottom lines are spacing_small tall, thinner than the top line. The weighted
                // spacer between them puts them at opposite ends of the row.
                loadingTextLine(
                    height = dimensionResource(id = R.dimen.spacing_small),
                    translateAnimation = translateAnimation
                )
                Spacer(modifier = Modifier.weight(1f))
                loadingTextLine(
                    height = dimensionResource(id = R.dimen.spacing_small),
                    translateAnimation = translateAnimation
                )
            }
        }
    }
}
