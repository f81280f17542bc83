/*
 * Renders a screen that lists FAQ articles from a ListArticleSectionUiState below a top bar whose
 * only control is a back button. ArticleFaqScreen supplies the Scaffold and passes its inner
 * padding and the click callback to ArticleFaqContent, which lays out one clickable row per
 * article. mainAxisSize is a separate helper that reads a lazy list's viewport length along its
 * scroll direction.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import faq.ListArticleSectionUiState

@Composable
fun ArticleFaqScreen(
    onNavigationBack: () -> Unit,
    uiState: ListArticleSectionUiState,
    articleFaqListener: (String) -> Unit
) {
    // The padding that Scaffold computes for its bars is passed down as the list's content
    // padding, so the first row starts below the top bar.
    Scaffold(
        topBar = {
            IconButton(onClick = onNavigationBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        content = { paddingValues ->
            ArticleFaqContent(
                paddingValues = paddingValues,
                uiState = uiState,
                articleFaqListener = articleFaqListener
            )
        },
    )
}

/**
 * One row a article, by title; a click hands the article's id on as text.
 */
@Composable
fun ArticleFaqContent(
    paddingValues: PaddingValues,
    uiState: ListArticleSectionUiState,
    articleFaqListener: (String) -> Unit
) {
    LazyColumn(contentPadding = paddingValues) {
        // A non-null title is shown even when it is empty. The name is used only when the title is
        // null, and an empty string is shown when both are null.
        items(uiState.articles) { article ->
            Text(
                text = article.title ?: article.name.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { articleFaqListener(article.id.toString()) }
                    .padding(16.dp)
            )
            // A divider follows every row, including the last.
            HorizontalDivider()
        }
    }
}

// The viewport's height for a vertical list, its width otherwise
fun mainAxisSize(layoutInfo: LazyListLayoutInfo): Int =
    if (layoutInfo.orientation == Orientation.Vertical) layoutInfo.viewportSize.height else layoutInfo.viewportSize.width
