/*
 * Returns one of the activity's view model parts by kind: 0 gives the default factory, 1 gives the
 * store, and any other value gives the default creation extras.
 */
package login

import com.selvinor.login.LoginActivity

class ViewModelProviderGetter(private val activity: LoginActivity, private val kind: Int) {

    fun get() = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
