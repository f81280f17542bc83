/*
 * Links a Facebook identity to an account through the view model's use case, then turns the
 * outcome into LiveData-style events. navigationEvent is set to true before the link call and to
 * false after it. A success is tracked, then routed by the returned SSO state. A failure either
 * opens the new-account dialog or is tracked and sent to errorEvent.
 */
package facebooklogin

import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success
import app.account.Account2
import app.account.AccountSso
import app.account.link.NewAccountException
import utils.FragmentUtils
import com.selvinor.single_sign_on.facebook.FacebookLoginViewModel

class FacebookLoginFlowCoroutine(
    private val viewModel: FacebookLoginViewModel,
    private val facebookUserId: String,
    private val firstName: String,
    private val facebookToken: String,
    private val emailAddress: String
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.navigationEvent.setValue(true)
        login()
        viewModel.navigationEvent.setValue(false)
    }

    private suspend fun login() {
        when (val result = viewModel.linkAccountUseCase.linkAccount(facebookUserId, firstName, facebookToken, emailAddress)) {
            is Success -> {
                // The pair is cast without a type check, so a success value of any other type
                // throws here.
                val (account, accountSSO) = result.value as Pair<Account2, AccountSso>
                FragmentUtils.trackEvent(
                    viewModel.profileTracker,
                    "Facebook Login Success",
                    hashMapOf("emailAddress" to emailAddress)
                )
                // Only the literal states "LOGGED_IN" and "ACCOUNT_LINKED" lead to an event. Any
                // other state produces only the tracking call above.
                if (accountSSO.ssoState == "LOGGED_IN") {
                    // A null newAccount counts as an existing account and falls through to the
                    // redirect-flag check.
                    if (account.newAccount == true)
                        viewModel.cancelEvent.setValue(Unit)
                    else
                        if (viewModel.configValueProvider.fetchRedirectFlag()) viewModel.resultEvent.setValue(Any()) else
                            viewModel.loadingEvent.setValue(true)
                } else if (accountSSO.ssoState == "ACCOUNT_LINKED")
                    viewModel.successEvent.setValue(Unit)
            }
            is Failure -> {
                result.reason.also {
                    // A new-account failure is not tracked as a failed login. Its accountSso goes
                    // to the dialog instead.
                    if (it is NewAccountException) {
                        viewModel.dialogEvent.setValue(it.accountSso)
                    } else {
                        FragmentUtils.trackEvent(
                            viewModel.profileTracker,
                            "Facebook Login Failed",
                            hashMapOf("emailAddress" to emailAddress)
                        )
                        viewModel.errorEvent.setValue(it)
                    }
                }
            }
        }
    }
}
