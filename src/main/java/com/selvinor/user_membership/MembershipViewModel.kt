/*
 * Holds the URL builder, session values and tracker for the membership screen, plus three LiveData
 * channels that the activity observes for pending, success and failure events.
 */
package com.selvinor.user_membership

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.account.ConfigValueProvider
import app.analytics.ProfileTracker
import app.membership.url.MembershipUrlBuilder

class MembershipViewModel(
    val urlBuilder: MembershipUrlBuilder,
    val userSession: ConfigValueProvider,
    val apiClient: ProfileTracker
) : ViewModel() {

    val pendingAction = ObservedOnceLiveData<Any>()
    val successEvent = ObservedOnceLiveData<Any>()
    val failureEvent = ObservedOnceLiveData<Any>()
}
