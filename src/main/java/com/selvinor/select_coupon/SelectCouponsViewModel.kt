/*
 * Holds the state and one-shot events that SelectCouponsActivity observes: paged coupons plus
 * loading, error, selection, removal, apply and refresh signals.
 */
package com.selvinor.select_coupon

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.coupon.Coupon
import app.dialog.ObservedOnceLiveData
import coupon.GetCouponListUseCase

class SelectCouponsViewModel(
    private val locationRepository: GetCouponListUseCase,
    private val getCouponList: GetCouponListUseCase,
) : ViewModel() {

    // UI state
    val couponsState = MutableLiveData<PagingData<Coupon>>()

    /**
     * searchQuery and hasLoaded are plain fields with no observers, so changing them updates
     * nothing on screen.
     */
    var searchQuery: String = ""
    var hasLoaded = false

    val errorMessage = ObservedOnceLiveData<String>()
    val loadingEvent = ObservedOnceLiveData<Boolean>()
    val successEvent = ObservedOnceLiveData<Unit>()
    val navigationEvent = ObservedOnceLiveData<Unit>()
    val couponSelected = ObservedOnceLiveData<Intent>()
    val couponRemoved = ObservedOnceLiveData<String>()
    /**
     * The activity refreshes the list only when the Boolean is true; its own chip clicks always
     * send true.
     */
    val couponApplied = ObservedOnceLiveData<Pair<Boolean, Coupon?>>()
    val refreshEvent = ObservedOnceLiveData<Unit>()

}
