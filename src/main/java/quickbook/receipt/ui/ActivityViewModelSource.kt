/*
 * Supplies one of three view-model lookup objects from the activity, chosen by kind: 0 gives the
 * default factory, 1 the store, and anything else the default creation extras.
 */
package quickbook.receipt.ui

import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity

class ActivityViewModelSource(val kind: Int, val quickBookActivityScope: QuickBookReceiptActivity) : Function0<Any> {
  override fun invoke(): Any {
    when(kind) {
      0 -> {
        return quickBookActivityScope.defaultViewModelProviderFactory
      }
      1 -> {
        return quickBookActivityScope.viewModelStore
      }
      else -> {
        return quickBookActivityScope.defaultViewModelCreationExtras
      }
    }
  }
}
