/*
 * Returns one of the activity's view-model pieces, chosen by type: 0 gives the factory, 1 gives
 * the store, and any other value gives the default creation extras. The return type is Any, so
 * callers must cast.
 */
package facebooklogin

import com.selvinor.single_sign_on.facebook.FacebookLoginActivity

class FacebookLoginViewModelStoreProvider(
    private val activity: FacebookLoginActivity,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
