/*
 * Renders the promotions block of the home screen: a header with a title and a page indicator
 * sized to the list, then either a shimmer placeholder while loading or the promotion content. The
 * caller owns the PagerState. It is read here both by the header indicator and to choose the
 * pager's content padding, so the peek of a neighbouring page moves to the side where another page
 * remains. Each page is drawn by PromotionPage, which receives the whole list, the page index and
 * the click callback.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PageIndicator
import app.theme.secondaryTextColor
import app.compose.shimmerEffect

/**
 * Promotion section of the home screen: a title row with a page indicator, followed by
 * a shimmer placeholder while loading, or an empty state and a pager of promotions.
 */
@Composable
fun <T> PromotionListContent(
    promotions: List<T>,
    pagerState: PagerState,
    isLoading: Boolean,
    onPromotionClick: (T, Int) -> Unit
) {
    // heightIn bounds the column to at most 1000.dp, even when the parent offers unbounded height.
    Column(modifier = Modifier.fillMaxWidth().heightIn(max = 1000.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(2131166022))
                .padding(top = dimensionResource(2131166022)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2131952474),
                modifier = Modifier.wrapContentSize(),
                style = MaterialTheme.typography.titleLarge
            )
            // The count comes from promotions.size and the current item from the shared
            // pagerState, so the indicator follows swipes in the pager below; with an empty list
            // the count is 0.
            PageIndicator(
                24.dp,
                8.dp,
                promotions.size,
                pagerState.currentPage,
                dimensionResource(2131166027),
                Modifier.wrapContentSize()
            )
        }
        Box {
            // While loading, only a shimmering box is composed, with a 2.36 aspect ratio and a
            // fixed 48.dp end inset; neither the empty state nor the pager is built.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.36f)
                        .padding(start = dimensionResource(2131166022), end = 48.dp)
                        .padding(vertical = dimensionResource(2131166022))
                        .shimmerEffect()
                )
            } else {
                // The empty state uses a 2.5 aspect ratio, with an image and a message centred in
                // it.
                if (promotions.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2.5f)
                            .padding(dimensionResource(2131166022)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(2131231184),
                            contentDescription = "No Promotion Available"
                        )
                        Spacer(modifier = Modifier.size(dimensionResource(2131166022)))
                        Text(
                            text = stringResource(2131952659),
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }
                // The wider padding sits on the side where the neighbouring page peeks in
                val startPadding = when {
                    // Worked cases: with one promotion, start uses the standard inset and end uses
                    // another dimension resource, so no page peeks in. With three promotions,
                    // pages 0 and 1 get the standard start and a 40.dp end, exposing the next
                    // page. Page 2 (lastIndex) gets a 40.dp start and the standard end, exposing
                    // the previous page.
                    promotions.size == 1 -> dimensionResource(2131166022)
                    pagerState.currentPage == promotions.lastIndex -> 40.dp
                    else -> dimensionResource(2131166022)
                }
                // Mirrors startPadding: the 40.dp inset sits at the end on every page but the
                // last, where it moves to the start; with an empty list lastIndex is -1, so this
                // branch is taken.
                val endPadding = when {
                    promotions.size == 1 -> dimensionResource(2131166025)
                    pagerState.currentPage != promotions.lastIndex -> 40.dp
                    else -> dimensionResource(2131166022)
                }
                val bottomPadding = dimensionResource(2131166022)
                val topPadding = dimensionResource(2131166022)
                // currentPage is read during composition above, so each page change recomposes
                // this and passes the updated content padding to the pager.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(
                        start = startPadding,
                        top = topPadding,
                        end = endPadding,
                        bottom = bottomPadding
                    )
                ) { page ->
                    PromotionPage(promotions = promotions, page = page, onPromotionClick = onPromotionClick)
                }
            }
        }
    }
}
