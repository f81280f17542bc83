package com.selvinor.user_wuzz.landing_page

import app.analytics.ProfileTracker
import androidx.lifecycle.ViewModel
import app.AppHelper
import app.dialog.ObservedOnceLiveData
import app.ovo.ItemRepository
import app.order.OrderUrlBuilder

/**
 * Only event streams are declared here. errorEvents carries a nullable Exception, so observers
 * must handle null.
 */
class WuzzLandingPageViewModel constructor(
    val appHelper: AppHelper,
    val walletRepository: ItemRepository,
    val analyticsTracker: ProfileTracker,
    /** The order site's registration page for the account (the secondary button). */
    val orderUrlBuilder: OrderUrlBuilder
) : ViewModel() {
    val loadEvents = ObservedOnceLiveData<Unit>()
    val navigateEvents = ObservedOnceLiveData<String>()
    val errorEvents = ObservedOnceLiveData<Exception?>()
    val refreshEvents = ObservedOnceLiveData<Unit>()
    val dialogEvents = ObservedOnceLiveData<String>()
    val toastEvents = ObservedOnceLiveData<String>()

    /** A page the landing opens in the browser (its URL). */
    val landingState = ObservedOnceLiveData<String>()
    val isLoading = ObservedOnceLiveData<Boolean>()
    val errorEvent = ObservedOnceLiveData<Any?>()
    /** The account has no linked e-wallet to pay Wuzz from: the landing asks to link one. */
    val noSyncedWallet = ObservedOnceLiveData<Any>()
    /** The account has a linked e-wallet: the landing goes on to add a Wuzz. */
    val hasSyncedWallet = ObservedOnceLiveData<Any>()
    val checkAllLocationEvent = ObservedOnceLiveData<Any>()
}
