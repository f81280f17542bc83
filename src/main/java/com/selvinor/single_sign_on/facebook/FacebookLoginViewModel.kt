package com.selvinor.single_sign_on.facebook

import app.account.ClearFacebookSessionUseCase
import app.account.ConfigValueProvider
import app.account.link.LinkAccountUseCase
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import coroutines.CoroutineLauncher
import facebooklogin.FacebookLoginInitCoroutine
import lifecycle.ViewModelBase
import lifecycle.ViewModelScopes

class FacebookLoginViewModel(
    val linkAccountUseCase: LinkAccountUseCase,
    val clearFacebookSessionUseCase: ClearFacebookSessionUseCase,
    val configValueProvider: ConfigValueProvider,
    val profileTracker: ProfileTracker
) : ViewModelBase() {

    /**
     * Each event is observed by FacebookLoginActivity.
     */
    val navigationEvent = ObservedOnceLiveData<Any>()

    val loadingEvent = ObservedOnceLiveData<Boolean>()
    val dialogEvent = ObservedOnceLiveData<Any>()
    val cancelEvent = ObservedOnceLiveData<Unit>()
    val successEvent = ObservedOnceLiveData<Unit>()
    val errorEvent = ObservedOnceLiveData<Any>()
    val resultEvent = ObservedOnceLiveData<Any>()

    /**
     * Returns at once; the coroutine runs in the view model scope and is cancelled if the view
     * model is cleared. The activity calls this from every onCreate.
     */
    fun clearSession() {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), null, 0, FacebookLoginInitCoroutine(this, null), 3)
    }
}
