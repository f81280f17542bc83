/*
 * Holds the Facebook login events and hands its two operations to coroutine objects built with
 * this view model, which gives those objects its use cases and lets them set the events.
 */
package com.selvinor.single_sign_on.facebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.ConfigValueProvider
import app.account.SignupActions
import app.account.link.LinkAccountUseCase
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import facebooklogin.FacebookLoginFlowCoroutine
import facebooklogin.FacebookLoginInitCoroutine
import kotlinx.coroutines.launch

class FacebookLoginViewModel(
    val linkAccountUseCase: LinkAccountUseCase,
    val clearFacebookSessionUseCase: SignupActions,
    val configValueProvider: ConfigValueProvider,
    val profileTracker: ProfileTracker
) : ViewModel() {

    val navigationEvent = ObservedOnceLiveData<Any>()

    val loadingEvent = ObservedOnceLiveData<Boolean>()
    val dialogEvent = ObservedOnceLiveData<Any>()
    val cancelEvent = ObservedOnceLiveData<Unit>()
    val successEvent = ObservedOnceLiveData<Unit>()
    val errorEvent = ObservedOnceLiveData<Any>()
    val resultEvent = ObservedOnceLiveData<Any>()

    fun clearSession() {
        // Fire-and-forget: the launch returns at once, and the work is cancelled along with
        // viewModelScope.
        viewModelScope.launch { FacebookLoginInitCoroutine(this@FacebookLoginViewModel)(this) }
    }

    /**
     * Signs in with, or links to the signed-in account, the Facebook user that the Graph API handed back; the outcome
     * comes as one of the events above.
     */
    suspend fun loginWithFacebook(userId: String, firstName: String, lastName: String, email: String) {
        // The flow object is invoked with viewModelScope, not with a scope belonging to the
        // caller.
        FacebookLoginFlowCoroutine(this, userId, firstName, lastName, email)(viewModelScope)
    }
}
