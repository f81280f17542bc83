package com.selvinor.single_sign_on

import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.link.LinkAccountsUseCase
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.Account2
import app.account.AccountSso
import app.account.link.NewAccountException
import app.result.Failure
import app.result.Success
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch

/**
 * Holds the one-shot events that GoogleLoginActivity observes.
 */
class GoogleLoginViewModel(
	val linkAccountsUseCase: LinkAccountsUseCase,
	val profileInfoProvider: ProfileInfoProvider,
	val configValueProvider: ConfigValueProvider,
	val profileTracker: ProfileTracker
) : ViewModel() {

	val navigationEvent = ObservedOnceLiveData<Any>()
	val loadingEvent = ObservedOnceLiveData<Boolean>()
	val dialogEvent = ObservedOnceLiveData<Any>()
	/**
	 * These events carry Unit: only the fact that they fired matters.
	 */
	val successEvent = ObservedOnceLiveData<Unit>()
	val resultEvent = ObservedOnceLiveData<Any>()
	val messageEvent = ObservedOnceLiveData<String>()
	val errorEvent = ObservedOnceLiveData<Any>()
	val cancelEvent = ObservedOnceLiveData<Any>()


	/**
	 * Links the Google account picked on the sign-in screen: an account linked from the profile
	 * returns to it; a sign-in goes on to the wallet choice (new account), the referral screen
	 * (when the app asks for it) or the main screen; an account with no phone yet goes to its
	 * verification; any other outcome is shown.
	 */
	fun onSignInResult(data: Intent?) {
		val account = try {
			GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
		} catch (e: ApiException) {
			null
		} ?: return
		viewModelScope.launch {
			loadingEvent.setValue(true)
			val result = linkAccountsUseCase.linkAccounts(
				account.id.orEmpty(), account.displayName.orEmpty(), account.email.orEmpty()
			)
			loadingEvent.setValue(false)
			when (result) {
				is Success -> {
					val (linked, sso) = result.value as Pair<*, *>
					linked as Account2
					sso as AccountSso
					when (sso.ssoState) {
						"LOGGED_IN" -> when {
							linked.newAccount == true -> messageEvent.setValue("")
							configValueProvider.fetchRedirectFlag() -> dialogEvent.setValue(Any())
							else -> errorEvent.setValue(Any())
						}
						"ACCOUNT_LINKED" -> resultEvent.setValue(Any())
					}
				}
				is Failure -> {
					val reason = result.reason
					if (reason is NewAccountException) navigationEvent.setValue(reason.accountSso)
					else cancelEvent.setValue(reason)
				}
			}
		}
	}
}
