/*
 * Each sheet composable reads its value from HomeUiState and passes it to HomeSheetBody with a
 * click callback that calls into the fragment.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.BottomSheetContent(
    fragment: HomeFragment,
    uiState: HomeUiState,
) {
    val value = uiState.firstSheet.value
    // The remembered lambda is kept across recompositions until a different fragment is passed.
    HomeSheetBody(
        value = value,
        onClick = remember(fragment) { { fragment.ensureHomeNavigation() } },
    )
}

@Composable
fun ColumnScope.SecondBottomSheetContent(
    fragment: HomeFragment,
    uiState: HomeUiState,
) {
    val value = uiState.secondSheet.value
    HomeSheetBody(
        true,
        value,
        remember(fragment) { { fragment.onSecondSheetConfirmed() } },
    )
}
