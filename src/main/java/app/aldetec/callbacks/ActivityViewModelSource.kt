/*
 * Returns one of the activity's view model helpers by kind: 0 gives the default factory, 1 the
 * view model store, and any other value the default creation extras.
 */
package app.aldetec.callbacks

import com.selvinor.create_quick_book.AldeTecActivity

public class ActivityViewModelSource(
    private val activity: AldeTecActivity,
    private val kind: Int,
): () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
