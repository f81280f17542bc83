package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope as E_2
import androidx.compose.runtime.State as g0_2

class BottomBarFlowCollector(val function: Function1<Boolean, Unit>, val uiState: g0_2<QuickBookHistoryReceiptUiState>) : suspend (E_2) -> Unit {
  override suspend fun invoke(scope: E_2): Unit {
    // Passes the current isBottomBarVisible to function once per invocation.
    val first: Boolean = uiState.value.isBottomBarVisible
    function.invoke(first)
    return Unit
  }
}
