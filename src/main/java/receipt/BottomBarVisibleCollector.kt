/*
 * Passes the state's current bottom-bar visibility to the callback on each run.
 */
package receipt

class BottomBarVisibleCollector(
    private val callback: (Boolean) -> Unit,
    private val state: androidx.compose.runtime.MutableState<QiqoHistoryReceiptUiState>
) {
    suspend fun run() = callback(state.value.isBottomBarVisible)
}
