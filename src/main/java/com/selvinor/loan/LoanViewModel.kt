/*
 * Loads coupon data through couponItemListener in viewModelScope and turns the result into one
 * LoanViewModelEvent on liveEvent for the activity. trackTechnicalEvent separately passes device
 * info for "Loan" to profileTracker.
 */
package com.selvinor.loan

import app.analytics.ProfileTracker
import app.dialog.ObservedOnceLiveData
import coupon.CouponItemListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoanViewModel(
    private val couponItemListener: CouponItemListener,
    val profileTracker: ProfileTracker
) : ViewModel() {

    val liveEvent = ObservedOnceLiveData<LoanViewModelEvent>()

    fun trackTechnicalEvent() = viewModelScope.launch {
        profileTracker.fillDeviceInfo("Loan", hashMapOf(), false)
    }

    fun loadCouponList() = viewModelScope.launch {
        val loadResult = couponItemListener.load()

        // UnregisteredError posts no event, so the observing screen neither loads the page nor
        // closes.
        when (loadResult) {
            is CanLoadCouponResult.Success -> {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                liveEvent.value = LoanViewModelEvent.Loaded(loadResult.phoneId)
            }

            is CanLoadCouponResult.RegularError -> {
                liveEvent.value = LoanViewModelEvent.Error(loadResult.message)
            }

            is CanLoadCouponResult.UnregisteredError -> {}
            is CanLoadCouponResult.Warning -> {
                liveEvent.value = LoanViewModelEvent.Warning(loadResult.message)
            }
        }
    }
}
