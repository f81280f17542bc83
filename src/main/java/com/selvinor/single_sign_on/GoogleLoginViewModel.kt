package com.selvinor.single_sign_on

import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.link.LinkAccountsUseCase
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import lifecycle.ViewModelBase

/**
 * Holds the one-shot events that GoogleLoginActivity observes.
 */
class GoogleLoginViewModel(
	val linkAccountsUseCase: LinkAccountsUseCase,
	val profileInfoProvider: ProfileInfoProvider,
	val configValueProvider: ConfigValueProvider,
	val profileTracker: ProfileTracker
) : ViewModelBase() {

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
	val cancelEvent = ObservedOnceLiveData<Unit>()

}
