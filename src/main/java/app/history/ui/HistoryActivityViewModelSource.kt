/*
 * Supplies the activity's view-model factory, store or creation extras, chosen by kind: 0, 1, or
 * anything else respectively.
 */
package app.history.ui

import com.selvinor.user_wuzz.history.WuzzHistoryActivity

internal class HistoryActivityViewModelSource(
    private val activity: WuzzHistoryActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
