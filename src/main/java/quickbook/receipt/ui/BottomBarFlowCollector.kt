/*
 * Reads the current bottom-bar visibility from the observed history receipt state and hands it to
 * the callback each time the coroutine runs.
 */
package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

class BottomBarFlowCollector(val function: Function1<Boolean, Unit>, val uiState: State<QuickBookHistoryReceiptUiState>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val first: Boolean = uiState.value.isBottomBarVisible
    function.invoke(first)
    return Unit
  }
}
