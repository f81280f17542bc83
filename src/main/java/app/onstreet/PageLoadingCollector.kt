/*
 * Suspend block that reads the current isPageLoading value from the given state and passes it to
 * the callback, ignoring the scope.
 */
package app.onstreet

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class PageLoadingCollector(
    val onPageLoading: (Boolean) -> Unit,
    val cs: State<OnStreetHistoryReceiptUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onPageLoading.invoke(cs.value.isPageLoading)
    }
}
