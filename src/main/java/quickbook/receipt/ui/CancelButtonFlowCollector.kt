package quickbook.receipt.ui

import Af.E_2
import G0.g0_2

class CancelButtonFlowCollector(val function: Function1<Boolean, Unit>, val uiState: g0_2<QuickBookHistoryReceiptUiState>) : suspend (E_2) -> Unit {
  override suspend fun invoke(scope: E_2): Unit {
    // Hands the current isCancelBtnEnable to function, read afresh on each call.
    val first: Boolean = uiState.value.isCancelBtnEnable
    function.invoke(first)
    return Unit
  }
}
