/*
 * Handles several fragment events through one Function1, where the integer id chosen at
 * construction decides what the argument means. These events are activity results, switch changes,
 * coupon clicks and payment method choices. Every case goes through the fragment's view model,
 * either by updating uiStateFlow directly or by launching work in viewModelScope. Several cases
 * then forward the value to the fragment's optional callbacks. The argument is cast to the type
 * its id expects, so a mismatched argument throws.
 */
package app.payment2

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.payment5.SelectPaymentMethodModel

class SelectPaymentCallback(val owner: SelectPaymentFragment, val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // From API 33 the typed extra API is used; below that, the deprecated call
                    // plus a safe cast applies. In both cases a missing or differently typed extra
                    // yields null.
                    val couponData: SelectCouponModel? = result.data?.let { intent ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            intent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                        }
                    }
                    // The view model gets the coupon, which may be null, before the fragment's
                    // onCouponClick does.
                    owner.getViewModel().onCouponResult(couponData)
                    owner.onCouponClick?.invoke(couponData)
                }
            }

            1 -> {
                // p1 must be a non-null Boolean. The view model records the switch change before
                // onPaymentClick runs.
                val isQiqo = p1 as Boolean
                owner.getViewModel().onSwitchChanged(isQiqo)
                owner.onPaymentClick?.invoke(isQiqo)
            }

            2 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = owner.getViewModel()
                    // IS_QIQO comes from the fragment arguments, not the UI state. Missing
                    // arguments or a missing key give false.
                    val isQiqo = owner.arguments?.getBoolean("IS_QIQO") == true
                    // refreshPayments runs in viewModelScope, so this callback returns without
                    // waiting for it.
                    viewModel.viewModelScope.launch {
                        viewModel.refreshPayments(isQiqo)
                    }
                }
            }

            3 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = owner.getViewModel()
                    val couponData: SelectCouponModel? = result.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                        }
                    }
                    // The current coupon is cleared only when the returned coupon is deselected.
                    // It is kept when the state is qiqo and has a ticket uuid.
                    if (couponData != null && !couponData.isSelected) {
                        val state = viewModel.uiStateFlow
                        // For example, isQiqo true with ticketUuid "" still clears the coupon,
                        // because an empty uuid is treated like null.
                        if (!state.value.isQiqo || state.value.ticketUuid.isNullOrEmpty()) {
                            state.update { it.copy(currentCoupon = null) }
                        }
                    }

                    // onCouponClick receives null on every RESULT_OK, whatever coupon came back.
                    owner.onCouponClick?.invoke(null)
                }
            }

            4 -> {
                val result = p1 as ActivityResult
                val vm = owner.getViewModel()
                // The result code is not checked, so any return from the screen re-selects the
                // payment type for the current location when the state is not qiqo.
                if (vm.uiStateFlow.value.isQiqo.not()) vm.selectPaymentType(
                    vm.uiStateFlow.value.locationId
                )
            }

            5 -> {
                val selectedPaymentMethod = p1 as SelectPaymentMethodModel
                val vm = owner.getViewModel()
                with(vm) {
                    if (uiStateFlow.value.isQiqo) {
                        // locationId and isReservation are read before the launch, so the
                        // coroutine uses the values from the moment of the event even if the state
                        // changes afterwards.
                        val locationId = uiStateFlow.value.locationId
                        val isReservation = uiStateFlow.value.isReservation
                        viewModelScope.launch(Dispatchers.Main) {
                            updateUsedPoints(locationId, isReservation)
                        }
                    } else {
                        // Non-qiqo states update the coupon from the current wallet list,
                        // synchronously.
                        updateCoupon(uiStateFlow.value.walletList)
                    }
                }
            }

            6 -> {
                val coupon = p1 as SelectCouponModel?
                val viewModel = owner.getViewModel()
                // When coupons are disabled the click is ignored. Otherwise the flow gets a
                // navigation request: the details for the current coupon, or the coupon list when
                // there is none. OpenCouponDetailsLambda and OpenCouponsLambda act on these
                // requests.
                if (!viewModel.uiState.value.isCouponDisabled) {
                    val state = viewModel.uiStateFlow
                    if (state.value.currentCoupon != null) {
                        state.update {
                            it.copy(
                                goToDetailCoupon = Triple(
                                    true,
                                    state.value.currentCoupon,
                                    state.value.isCouponRemovable
                                )
                            )
                        }
                    } else {
                        state.update {
                            // locationId is turned into a string here (for example 42 becomes
                            // "42"), which OpenCouponsLambda puts in as the locationId extra.
                            it.copy(
                                goToCouponList = Triple(
                                    state.value.ticketUuid,
                                    state.value.entityType,
                                    state.value.locationId.toString()
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                // Any id outside 0 to 6 is handled as a payment method choice.
                val paymentMethod = p1 as SelectPaymentMethodModel
                val viewModel = owner.getViewModel()
                // onPaymentSelected runs in viewModelScope while onPaymentMethodClick is called at
                // once, so the fragment callback can run before the selection has finished.
                viewModel.viewModelScope.launch {
                    viewModel.onPaymentSelected(
                        paymentMethod
                    )
                }
                owner.onPaymentMethodClick?.invoke(paymentMethod)
            }
        }
        // The result is always Unit; the Any? return type only meets the Function1 signature.
        return Unit
    }
}
