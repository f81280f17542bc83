/*
 * Supplies one of the activity's view model parts by kind. Kind 0 gives the default factory, kind
 * 1 the view model store, and any other value the default creation extras.
 */
package he

import com.selvinor.user_wuzz.register.WuzzRegisterActivity

internal class WuzzRegisterViewModelProvider(
    private val activity: WuzzRegisterActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
