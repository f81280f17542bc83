/*
 * Returns the activity's default view model factory for kind 0, its view model store for 1, and
 * default creation extras otherwise.
 */
package selvalin

import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity

private class ViewModelAccessor(
    private val activity: VerifySingleSignOnActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
