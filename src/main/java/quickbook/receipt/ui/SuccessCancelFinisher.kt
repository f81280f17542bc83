package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope as E_2
import androidx.compose.runtime.State as g0_2
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity

class SuccessCancelFinisher(val quickBookActivityScope: QuickBookReceiptActivity, val uiState: g0_2<QuickBookHistoryReceiptUiState>) : suspend (E_2) -> Unit {
  override suspend fun invoke(scope: E_2): Unit {
    val first: Boolean = uiState.value.successCancel
    // The activity finishes only when successCancel is true; false leaves it open.
    if(first) {
      quickBookActivityScope.finish()
    }
    return Unit
  }
}
