package facebooklogin

import Af.CoroutineScope
import com.selvinor.single_sign_on.facebook.FacebookLoginViewModel

class FacebookLoginInitCoroutine(private val viewModel: FacebookLoginViewModel) {

    /**
     * Runs the signup lookup each time this coroutine is started.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.signupActions.lookup()
    }
}
