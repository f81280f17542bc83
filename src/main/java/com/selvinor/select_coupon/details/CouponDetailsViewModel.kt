/*
 * Holds the details screen's state as one-shot LiveData fields that the activity both observes and
 * fills, plus the coupon read from the intent. The class has no methods of its own, so every
 * update comes from outside.
 */
package com.selvinor.select_coupon.details

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import coupon.GetCouponListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.coupon2.SelectCouponModel

@HiltViewModel
class CouponDetailsViewModel @Inject constructor(val getCouponListUseCase: GetCouponListUseCase) : ViewModel() {

    val validState = ObservedOnceLiveData<Any>()
    val invalidState = ObservedOnceLiveData<Any>()
    val couponText = ObservedOnceLiveData<String>()
    val removeVisibility = ObservedOnceLiveData<Boolean>()
    val removeButtonState = ObservedOnceLiveData<Any?>()
    val removableFlag = ObservedOnceLiveData<SelectCouponModel>()
    val removableState = ObservedOnceLiveData<Boolean>()

    /**
     * Stays null when the activity finds no COUPON_DATA extra.
     */
    var couponData: SelectCouponModel? = null
}
