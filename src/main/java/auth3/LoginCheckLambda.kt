package auth3

import com.selvinor.single_sign_on.GoogleLoginViewModel

/**
 * Prepares the Google sign-in and then asks the activity to start it.
 */
class LoginCheckLambda(val model: GoogleLoginViewModel) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Signing out of the Google account used last (and clearing its stored name and token)
        // makes the picker offer every account.
        model.profileInfoProvider.fetchInfo()
        // The posted value carries no data; its arrival alone starts the sign-in.
        model.successEvent.postValue(Unit)
    }
}
