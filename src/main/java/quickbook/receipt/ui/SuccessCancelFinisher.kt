/*
 * Closes the activity once the observed history receipt state reports a successful cancellation;
 * when successCancel is false, nothing happens on that run.
 */
package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity

class SuccessCancelFinisher(val quickBookActivityScope: QuickBookReceiptActivity, val uiState: State<QuickBookHistoryReceiptUiState>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val first: Boolean = uiState.value.successCancel
    if(first) {
      quickBookActivityScope.finish()
    }
    return Unit
  }
}
