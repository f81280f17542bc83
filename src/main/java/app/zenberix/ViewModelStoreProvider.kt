/*
 * Returns one of the activity's view-model pieces, chosen by kind: 0 the default factory, 1 the
 * store, any other the creation extras.
 */
package app.zenberix

import com.selvinor.continue_on_street.ZenbeRixActivity

class ViewModelStoreProvider(
    private val activity: ZenbeRixActivity,
    private val kind: Int,
) : Function0<Any> {
    override operator fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
