/*
 * Wraps the home screen's scrolling column in a pull-to-refresh container whose indicator follows
 * uiState.isRefresh and whose pull gesture calls onRefresh. The column stacks the header,
 * shortcuts, an optional pending banner, cards, promotions and activities, each fed from
 * HomeUiState fields and their loading flags. Every click goes straight to the matching callback
 * from the caller. Apart from the pull-to-refresh state created here, all state, including the
 * scroll position, belongs to the caller.
 */
package app.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

/**
 * The pull-to-refresh portion of the screen, containing the main data display.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshContent(
    paddingValues: PaddingValues,
    uiState: HomeUiState,
    onRefresh: () -> Unit,
    scrollState: ScrollState,
    onRetry: () -> Unit,
    onHeaderActionClick: () -> Unit,
    onShortcutClick: (String) -> Unit,
    onCardClick: (String, String) -> Unit,
    onCardsActionClick: (String) -> Unit,
    onPromotionClick: (String) -> Unit,
    onSeeAllPromotionsClick: () -> Unit,
    onActivityClick: (String) -> Unit,
    onActivityActionClick: (String) -> Unit,
    onBannerClick: () -> Unit,
    onBannerDismiss: () -> Unit,
) {
    val pullToRefreshState = rememberPullToRefreshState()
    // onRefresh is wrapped in a lambda remembered on it, so one instance is kept until the caller
    // passes a different function.
    PullToRefreshBox(
        isRefreshing = uiState.isRefresh,
        onRefresh = remember(onRefresh) { { onRefresh() } },
        state = pullToRefreshState,
    ) {
        // Scrolling uses the caller's ScrollState, so the caller can read or restore the position.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            // Only the bottom inset of paddingValues is used, and it goes to the header; the other
            // sides are not applied here.
            HomeHeader(uiState, paddingValues.calculateBottomPadding(), onRetry, onHeaderActionClick)
            HomeShortcuts(uiState.shortcuts, onShortcutClick)

            // Package-qualified so the unscoped overload is used instead of ColumnScope's
            androidx.compose.animation.AnimatedVisibility(
                visible = !uiState.pendingItems.isNullOrEmpty() && !uiState.isPendingDismissed,
            ) {
                // The banner shows only when pendingItems is neither null nor empty and the banner
                // has not been dismissed; AnimatedVisibility animates it in and out.
                PendingBanner(onBannerClick, onBannerDismiss)
            }

            Spacer(modifier = Modifier.height(dimensionResource(2131166029)))
            HomeCardsSection(uiState.cards, uiState.isCardsLoading, onCardClick, onCardsActionClick)

            Spacer(modifier = Modifier.height(dimensionResource(2131166029)))
            HomePromotionsSection(
                uiState.promotions,
                uiState.isPromotionLoading,
                onPromotionClick,
                onSeeAllPromotionsClick,
            )

            Spacer(modifier = Modifier.height(dimensionResource(2131166029)))
            HomeActivitiesSection(
                uiState.activities,
                uiState.isActivityLoading,
                onActivityClick,
                onActivityActionClick,
            )

            // Adds a fixed 142.dp of empty space after the activities section at the end of the
            // scroll.
            Spacer(modifier = Modifier.height(142.dp))
        }
    }
}
