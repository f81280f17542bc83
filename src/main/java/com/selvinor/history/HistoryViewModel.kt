package com.selvinor.history

import C8.ProfileTracker
import F8.ObservedOnceLiveData
import L7.CouponItemListener
import O2.MutableLiveData
import O2.ViewModel

class HistoryViewModel
constructor(
    couponListener: CouponItemListener,
    profileTracker: ProfileTracker) : ViewModel() {
    init {
        MutableLiveData<Any>()
        ObservedOnceLiveData()
        ObservedOnceLiveData()
        ObservedOnceLiveData()
        ObservedOnceLiveData()
        ObservedOnceLiveData()
        ObservedOnceLiveData()
    }
}
