/*
 * Two screen wrappers for the user activity feature. ReviewStars puts the star rating content on a
 * Surface, and HistoryScreen lays out the history screen as a Scaffold with HistoryTopBar above
 * HistoryContent. Neither holds state of its own. Data comes in through model, uiState and the two
 * paging lists, and every user action goes back out through the callbacks unchanged.
 */
@file:JvmName("ActivityComposables")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.rating.StarsRatingModel
import app.review.StarRatingContent
import app.useractivity.HistoryContent
import app.useractivity.HistoryTopBar
import app.useractivity.UserActivityModel
import app.useractivity.UserActivityUiState

@Composable
fun ReviewStars(
    model: StarsRatingModel,
    onStarsClicked: (Int) -> Unit,
) {
    // The Surface gives StarRatingContent the theme's background and content colour. The model and
    // the click callback pass through as they are.
    Surface {
        StarRatingContent(
            model = model,
            onStarsClicked = onStarsClicked
        )
    }
}


/**
 * HistoryContent receives both paging lists, activityItems and historyItems, together with
 * uiState, which HistoryTopBar also reads.
 */
@Composable
fun HistoryScreen(
    activityItems: LazyPagingItems<UserActivityModel>,
    historyItems: LazyPagingItems<UserActivityModel>,
    uiState: UserActivityUiState,
    onTabSelected: (Int) -> Unit,
    onViewReceiptClicked: (UserActivityModel) -> Unit,
    onActivityClicked: (UserActivityModel) -> Unit,
    onDirectionClicked: (UserActivityModel) -> Unit,
    onDownloadHistoryClicked: () -> Unit,
    onStarsReviewClicked: (UserActivityModel, Int) -> Unit,
    onViewReceiptHistoryClicked: (UserActivityModel) -> Unit,
    onRefresh: () -> Unit,
) {

    // innerPadding from the Scaffold is handed to HistoryContent so the content is laid out below
    // the top bar and not under it.
    Scaffold(
        topBar = {
            HistoryTopBar(
                uiState = uiState,
                onDownloadHistoryClicked = onDownloadHistoryClicked,
                onTabSelected = onTabSelected
            )
        }
    ) { innerPadding ->
        HistoryContent(
            innerPadding = innerPadding,
            uiState = uiState,
            onRefresh = onRefresh,
            activityItems = activityItems,
            onActivityClicked = onActivityClicked,
            onViewReceiptClicked = onViewReceiptClicked,
            onDirectionClicked = onDirectionClicked,
            historyItems = historyItems,
            onStarsReviewClicked = onStarsReviewClicked,
            onViewReceiptHistoryClicked = onViewReceiptHistoryClicked
        )
    }
}
