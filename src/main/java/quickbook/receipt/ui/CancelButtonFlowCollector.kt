package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope as E_2
import androidx.compose.runtime.State as g0_2

class CancelButtonFlowCollector(val function: Function1<Boolean, Unit>, val uiState: g0_2<QuickBookHistoryReceiptUiState>) : suspend (E_2) -> Unit {
  override suspend fun invoke(scope: E_2): Unit {
    // Hands the current isCancelBtnEnable to function, read afresh on each call.
    val first: Boolean = uiState.value.isCancelBtnEnable
    function.invoke(first)
    return Unit
  }
}
