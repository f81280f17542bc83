/*
 * Passes the page-loading flag from the current history receipt state to the callback each time
 * the coroutine runs.
 */
package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

class LoadingFlowCollector(val function: Function1<Boolean, Unit>, val uiState: State<QuickBookHistoryReceiptUiState>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val first: Boolean = uiState.value.isPageLoading
    function.invoke(first)
    return Unit
  }
}
