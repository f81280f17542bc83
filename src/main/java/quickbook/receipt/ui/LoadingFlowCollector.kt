package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope as E_2
import androidx.compose.runtime.State as g0_2

class LoadingFlowCollector(val function: Function1<Boolean, Unit>, val uiState: g0_2<QuickBookHistoryReceiptUiState>) : suspend (E_2) -> Unit {
  override suspend fun invoke(scope: E_2): Unit {
    // Reads the current isPageLoading once and passes it to function.
    val first: Boolean = uiState.value.isPageLoading
    function.invoke(first)
    return Unit
  }
}
