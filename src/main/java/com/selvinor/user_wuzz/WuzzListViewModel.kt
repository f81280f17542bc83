/*
 * Holds one ObservedOnceLiveData per kind of list-screen event, which WuzzListActivity observes
 * and hands to WuzzListActions, plus the injected gateway, profile tracker and coupon listener.
 */
package com.selvinor.user_wuzz

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import coupon.CouponItemListener
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.order.ApiGateway

@HiltViewModel
class WuzzListViewModel @Inject constructor(
    val apiGateway: ApiGateway,
    val service: ProfileTracker,
    val tracker: CouponItemListener
) : ViewModel() {

    /**
     * Every stream is typed Any?, so the compiler does not check what each handler receives.
     */
    val walletLiveData = ObservedOnceLiveData<Any?>()
    val topUpLiveData = ObservedOnceLiveData<Any?>()
    val zoneLiveData = ObservedOnceLiveData<Any?>()
    val vehicleLiveData = ObservedOnceLiveData<Any?>()

    val loadingLiveData = ObservedOnceLiveData<Any?>()

    val listLiveData = ObservedOnceLiveData<Any?>()
    val emptyLiveData = ObservedOnceLiveData<Any?>()
    val refreshLiveData = ObservedOnceLiveData<Any?>()
    val errorLiveData = ObservedOnceLiveData<Any?>()
    /**
     * Starts true for each new view model and can be changed from outside.
     */
    var initialLoad = true
}
