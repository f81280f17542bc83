/*
 * Draws a Scaffold whose top bar holds a title and a clickable back arrow, with a LazyColumn body
 * that depends only on reviewData. The three cases are checked in the order null, empty,
 * non-empty. A non-empty list renders each AlviNorModel through ReviewItemContent inside its own
 * full-width column.
 */
package com.selvinor.location_detail.review

import alvinor.AlviNorModel
import alvinor.ReviewCardContent
import alvinor.ReviewItemContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvinor.location_detail.R

/**
 * A location's reviews: a back bar, then one entry a review, newest first as loaded. While [reviewData] is null
 * (not loaded, or the load failed) placeholder cards show; an empty list says there are no reviews yet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlviNorScreen(
    modifier: Modifier,
    onNavigationIconClick: () -> Unit,
    reviewData: List<AlviNorModel>?,
) {
    // The caller's modifier goes on the Scaffold, and the list applies the scaffold padding so
    // that no row sits under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.location_reviews_title)) },
                navigationIcon = {
                    Icon(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .clickable(onClick = onNavigationIconClick),
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            when {
                // Three placeholder cards are drawn, a fixed count no matter how many reviews will
                // come.
                reviewData == null -> items(3) { Column(Modifier.fillMaxWidth()) { ReviewCardContent(this) } }
                reviewData.isEmpty() -> item {
                    Text(text = stringResource(id = R.string.location_reviews_empty), modifier = Modifier.padding(16.dp))
                }
                else -> items(reviewData) { review ->
                    Column(Modifier.fillMaxWidth()) {
                        // Nullable fields get defaults: a missing rating draws 0, and a missing
                        // comment, date or author becomes an empty string. The title keeps only
                        // the text before the first 'T' of createdAt, so "abcTdef" gives "abc",
                        // and text with no 'T' is kept whole.
                        ReviewItemContent(
                            rating = review.rating ?: 0,
                            text = review.comment.orEmpty(),
                            title = review.createdAt.orEmpty().substringBefore('T'),
                            author = review.accountName.orEmpty()
                        )(this)
                    }
                    // A divider follows every review, the last one included.
                    HorizontalDivider()
                }
            }
        }
    }
}
