package facebooklogin

import kotlinx.coroutines.CoroutineScope
import com.selvinor.single_sign_on.facebook.FacebookLoginViewModel

class FacebookLoginInitCoroutine(private val viewModel: FacebookLoginViewModel) {

    /**
     * Clears the stored Facebook session (name, token, SDK login) each time it is started.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.clearFacebookSessionUseCase.lookup()
    }
}
