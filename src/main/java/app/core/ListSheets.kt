/*
 * Shows a list of images as a full-screen sheet that can be swiped, with a close button on top, a
 * pager in the middle and a row of page dots below. ListSheet creates one PagerState from the
 * list's size and the start page and shares it with the pager and the dots, so swiping moves the
 * highlighted dot. Closing is left to the caller through onCloseClicked.
 */
@file:JvmName("ListSheets")

package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun ListSheet(items: List<*>, initialPage: Int, onCloseClicked: () -> Unit) {
    // The page-count lambda reads items.size, so an empty list gives no pages and no dots.
    val pagerState = rememberPagerState(initialPage = initialPage) { items.size }
    Scaffold(
        topBar = { ListSheetTopBar(onCloseClicked) },
        bottomBar = { ListSheetIndicator(items, pagerState) },
    ) { paddingValues ->
        ListSheetPager(pagerState, items, paddingValues)
    }
}

/** A close button at the top of the sheet. */
@Composable
fun ListSheetTopBar(onCloseClicked: () -> Unit) {
    IconButton(onClick = onCloseClicked) {
        // There is no content description, so screen readers get no label for this button.
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

/** One dot a page; the current page's dot takes the primary colour. */
@Composable
fun ListSheetIndicator(items: List<*>, pagerState: PagerState) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        // Reading currentPage here makes the row recompose when the pager's page changes. For
        // example, with 3 items and page 1 current, only the middle dot is primary.
        items.indices.forEach { page ->
            val color = if (pagerState.currentPage == page) MaterialTheme.colorScheme.primary else Color.LightGray
            Box(modifier = Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}

/** Shows each item, an image's address, as one page. */
@Composable
fun ListSheetPager(pagerState: PagerState, items: List<*>, paddingValues: PaddingValues) {
    // Scaffold's padding keeps the pages clear of the top bar and the dots. Each item goes to Coil
    // untyped as the image model and fills its page.
    HorizontalPager(state = pagerState, modifier = Modifier.padding(paddingValues)) { page ->
        AsyncImage(model = items[page], contentDescription = null, modifier = Modifier.fillMaxSize())
    }
}
