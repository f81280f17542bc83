package contentlambdas

import androidx.compose.runtime.Composer
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity

/**
 * The restart block of a compiled-form activity content: runs the activity's Content again with the same listeners
 * when its group is invalidated. [kind] 9 is the quick book receipt (QuickBookReceiptActivity).
 */
class ActivityRestartLambda(
    private val activity: Any,
    private val loadingStateChangedListener: (Boolean) -> Unit,
    private val cancelBtnStateChangedListener: (Boolean) -> Unit,
    private val bottomBarVisibilityChangedListener: (Boolean) -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            9 -> (activity as QuickBookReceiptActivity).Content(
                loadingStateChangedListener, cancelBtnStateChangedListener, bottomBarVisibilityChangedListener,
                composer, changed or 1
            )
            else -> throw IllegalArgumentException("no activity content of kind $kind")
        }
    }
}
