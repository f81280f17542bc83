/*
 * Builds the PPOB menu screen from two composables: a top bar that passes its back, share and
 * history taps straight to the caller, and a body driven by PpobMenuUiState. In the body,
 * isRefresh drives the pull-to-refresh indicator, and isLoading picks LoadingPlaceholder over the
 * grid. Otherwise each entry of ppobMenuModels becomes a title followed by its PpobModel entries.
 * Tapping an entry hands that model to onItemMenuClick.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.R
import app.melsato.ui.PpobMenuUiState
import app.melsato.ui.PpobModel
import app.theme.AppTextStyles

/** The PPOB menu's top bar: back, then share and transaction history. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PpobMenuTopBar(onNavigationBackClick: () -> Unit, onShareClick: () -> Unit, onHistoryClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.ppob_menu_title)) },
        navigationIcon = {
            IconButton(onClick = onNavigationBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            TextButton(onClick = onShareClick) { Text(stringResource(R.string.telleria_share)) }
            TextButton(onClick = onHistoryClick) { Text(stringResource(R.string.feature_transaction_history_text)) }
        }
    )
}

/**
 * The menu's categories, each a full-width title over a grid of its entries; the shimmer while the
 * first load runs. Pulling down reloads the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PpobMenuBody(
    ppobMenuUiState: PpobMenuUiState,
    innerPadding: PaddingValues,
    onRefresh: () -> Unit,
    onItemMenuClick: (PpobModel) -> Unit
) {
    // isRefresh and isLoading are read apart, so a pull on loaded data keeps the grid visible
    // under the indicator.
    PullToRefreshBox(
        isRefreshing = ppobMenuUiState.isRefresh,
        onRefresh = onRefresh,
        modifier = Modifier.padding(innerPadding).fillMaxSize()
    ) {
        if (ppobMenuUiState.isLoading) {
            LoadingPlaceholder()
            // Leaving the content lambda here keeps the grid from being composed on top of the
            // placeholder.
            return@PullToRefreshBox
        }
        // Five fixed columns: a category of 7 entries fills one row of 5 and then a row of 2.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.app_margin_16dp))
        ) {
            // Each category's title is one item spanning maxLineSpan, the full five columns. This
            // forces its entries to start on a fresh row even when the previous category left its
            // last row part-filled.
            ppobMenuUiState.ppobMenuModels.forEach { menu ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        text = menu.title,
                        style = AppTextStyles.H1BoldStyle(),
                        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.app_margin_12dp))
                    )
                }
                // The test tag comes from the entry's title, so two entries with the same title
                // share one tag.
                items(menu.ppobList) { ppob ->
                    PpobMenuItem(Modifier.testTag("ppob_" + ppob.title), ppob, onItemMenuClick)
                }
            }
        }
    }
}
