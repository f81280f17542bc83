/*
 * Reads whether the cancel button is enabled from the observed history receipt state and passes
 * that flag to the callback once per run.
 */
package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

class CancelButtonFlowCollector(val function: Function1<Boolean, Unit>, val uiState: State<QuickBookHistoryReceiptUiState>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val first: Boolean = uiState.value.isCancelBtnEnable
    function.invoke(first)
    return Unit
  }
}
