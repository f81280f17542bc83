/*
 * Passes the state's current page-loading flag to the callback on each collect call.
 */
package app.synoto

import androidx.compose.runtime.State

internal class PageLoadingCollector(
    private val callback: (Boolean) -> Unit,
    private val state: State<ReceiptUiState>
) {
    suspend fun collect() {
        callback(state.value.isPageLoading)
    }
}
