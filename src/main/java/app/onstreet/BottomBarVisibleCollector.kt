/*
 * Suspend block that reads the current isBottomBarVisible value from the given state and passes it
 * to the callback, ignoring the scope.
 */
package app.onstreet

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class BottomBarVisibleCollector(
    val onBottomBar: (Boolean) -> Unit,
    val cs: State<OnStreetHistoryReceiptUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onBottomBar.invoke(cs.value.isBottomBarVisible)
    }
}
