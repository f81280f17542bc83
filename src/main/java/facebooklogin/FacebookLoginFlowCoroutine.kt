package facebooklogin

import Af.CoroutineScope
import H9.Failure
import H9.Success
import L9.NewAccountException
import N7.FragmentUtils
import com.selvinor.single_sign_on.facebook.FacebookLoginViewModel

class FacebookLoginFlowCoroutine(
    private val viewModel: FacebookLoginViewModel,
    private val facebookUserId: String,
    private val firstName: String,
    private val facebookToken: String,
    private val emailAddress: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // loading stays true for the whole login call, so progress shows until an outcome event is
        // set.
        viewModel.loading.set(true)
        login()
        viewModel.loading.set(false)
    }

    private suspend fun login() {
        when (val result = viewModel.accountRepository.login(facebookUserId, firstName, facebookToken, emailAddress)) {
            is Success -> {
                val (account, accountSSO) = result.value
                FragmentUtils.logEvent(
                    viewModel.context,
                    "Facebook Login Success",
                    hashMapOf("emailAddress" to emailAddress)
                )
                // Only LOGGED_IN and ACCOUNT_LINKED set an event; any other state ends after the
                // success log with no event.
                if (accountSSO.ssoState == "LOGGED_IN") {
                    // newAccount is nullable; null is handled as an existing account and goes
                    // through the lookup check.
                    if (account.newAccount == true)
                        viewModel.promotionEvent.set(Any())
                    else
                        if (viewModel.lookupHelper.check()) viewModel.loggedInEvent.set(Any()) else
                            viewModel.loginFailedEvent.set(Any())
                } else if (accountSSO.ssoState == "ACCOUNT_LINKED")
                    viewModel.accountLinkedEvent.set(Any())
            }
            is Failure -> {
                result.reason.also {
                    // A new account is not logged as a failure; its accountSso goes to
                    // newAccountEvent instead of errorEvent.
                    if (it is NewAccountException) {
                        viewModel.newAccountEvent.set(it.accountSso)
                    } else {
                        FragmentUtils.logEvent(
                            viewModel.context,
                            "Facebook Login Failed",
                            hashMapOf("emailAddress" to emailAddress)
                        )
                        viewModel.errorEvent.set(it)
                    }
                }
            }
        }
    }
}
