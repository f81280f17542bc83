package app.core

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

@Composable
fun ListSheet(items: List<*>, initialPage: Int, onCloseClicked: () -> Unit) {
    // The page count is read from items.size on each call, so it follows the current list.
    val pagerState = rememberPagerState(initialPage = initialPage) { items.size }
    Scaffold(
        topBar = { ListSheetTopBar(onCloseClicked) },
        bottomBar = { ListSheetIndicator(items, pagerState) },
    ) { paddingValues ->
        ListSheetPager(pagerState, items, paddingValues)
    }
}
