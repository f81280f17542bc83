package com.selvinor.user_wuzz

import C8.ProfileTracker
import F8.ObservedOnceLiveData
import L7.CouponItemListener
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.order.ApiGateway

/**
 * There is one ObservedOnceLiveData per kind of screen update. WuzzListActivity observes each one
 * and passes the values to WuzzListActions.
 */
@HiltViewModel
class WuzzListViewModel @Inject constructor(
    val apiGateway: ApiGateway,
    val service: ProfileTracker,
    val tracker: CouponItemListener
) : ViewModel() {

    val walletLiveData = ObservedOnceLiveData<Wallet>()
    val topUpLiveData = ObservedOnceLiveData<TopUp>()
    val zoneLiveData = ObservedOnceLiveData<List<Zone>>()
    val vehicleLiveData = ObservedOnceLiveData<List<Vehicle>>()

    val loadingLiveData = ObservedOnceLiveData<Boolean>()

    val listLiveData = ObservedOnceLiveData<List<Status>>()
    val emptyLiveData = ObservedOnceLiveData<Boolean>()
    val refreshLiveData = ObservedOnceLiveData<Boolean?>()
    val errorLiveData = ObservedOnceLiveData<Throwable>()
    /**
     * This starts true for each new view model. Nothing in this class resets it, and it survives
     * rotation together with the view model.
     */
    var initialLoad = true
}
