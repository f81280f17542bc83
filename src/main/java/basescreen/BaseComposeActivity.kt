package basescreen

import androidx.compose.runtime.Composable
import base.BaseReceiptActivity

/**
 * A Compose receipt screen of the given [kind]: the receipt base (BaseReceiptActivity: view models from the app's DI
 * component, loading spinner, "send receipt" bottom bar) under the names its subclasses use; the subclass draws it in
 * [ScreenContent] and reports through the three listeners whether the page is loading, whether its cancel button and
 * its bottom bar show.
 */
abstract class BaseComposeActivity(val kind: Int) : BaseReceiptActivity() {

    /** The ticket id the receipt is for, and whether it is an on-street ticket. */
    abstract fun getReceiptKey(): Pair<String?, Boolean>

    @Composable
    abstract fun ScreenContent(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
    )

    override val screenArgs: Pair<String?, Boolean>
        get() = getReceiptKey()

    @Composable
    override fun Content(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
    ) = ScreenContent(loadingStateChangedListener, cancelBtnStateChangedListener, bottomBarVisibilityChangedListener)
}
