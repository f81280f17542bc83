/*
 * A ViewModel built from a coupon item listener and a profile tracker. Its init block constructs
 * one MutableLiveData and six ObservedOnceLiveData instances and does nothing else.
 */
package com.selvinor.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import coupon.CouponItemListener

class HistoryViewModel
constructor(
    couponListener: CouponItemListener,
    profileTracker: ProfileTracker) : ViewModel() {
    init {
        MutableLiveData<Any>()
        ObservedOnceLiveData<Any>()
        ObservedOnceLiveData<Any>()
        ObservedOnceLiveData<Any>()
        ObservedOnceLiveData<Any>()
        ObservedOnceLiveData<Any>()
        ObservedOnceLiveData<Any>()
    }
}
