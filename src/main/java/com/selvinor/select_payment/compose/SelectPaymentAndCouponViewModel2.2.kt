// Rest of SelectPaymentAndCouponViewModel2 (first commit): the members written against another state shape
// (selectedOption/filteredOptions/usePoints/showDialog..., which SelectPaymentAndCouponUiState names otherwise),
// moved here unchanged; the class's members that the picker runs on stand in SelectPaymentAndCouponViewModel2.kt.
package com.selvinor.select_payment.compose


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppHelper
import app.account.AppStateRepository
import app.callbacks.PaymentSelectionCallback
import app.config.FeatureConfig
import app.coupon2.SelectCouponModel
import app.history2.PaymentRemoteSource
import app.holder.ActivityHolder
import app.ovo.PlatformFetcher
import app.payment2.SelectPaymentAndCouponUiState
import app.payment5.SelectPaymentMethodModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectPaymentAndCouponViewModel2 {
    fun loadPaymentOptions(price: Int) {
        viewModelScope.launch {
            updateUsedPoints(price)
        }
    }

    fun updateCoupon(coupon: SelectCouponModel?) {
        if (uiStateFlow.value.couponCheckEnabled && !uiStateFlow.value.couponCode.isNullOrEmpty()) {
            val option = uiStateFlow.value.selectedOption
            val usePoints = uiStateFlow.value.usePoints
            viewModelScope.launch { }
            return
        }

        // A coupon of type "AGENT" disallows points. A null or empty type leaves isPointsAllowed
        // unchanged.
        if (!coupon?.type.isNullOrEmpty()) {
            uiStateFlow.update {
                it.copy(isPointsAllowed = coupon?.type != "AGENT")
            }
        }

        uiStateFlow.update {
            it.copy(
                selectedCoupon = coupon
            )
        }
    }

    fun updateUsedPoints(index: Int) {
        // The position is stored before the null check, so it is kept even with no selected
        // option.
        uiStateFlow.update { it.copy(selectedPosition = index) }
        val option = uiStateFlow.value.selectedOption ?: return

        val price = option.price?.let { if (!it.isBlank()) it.toInt() else 0 } ?: 0
        val coupon = option.points?.let { if (!it.isBlank()) it.toInt() else 0 } ?: 0
        val paymentName = option.code.toString()

        uiStateFlow.update {
            it.copy(
                usedPointsResult = priceCalculator.isPaymentAvailable(
                    index, price, coupon, paymentName, uiStateFlow.value.usePoints
                )
            )
        }
    }

    suspend fun selectOption(option: SelectPaymentMethodModel, withCoupon: Boolean) {
        // With no selection the code is compared against "", so any non-empty code goes ahead.
        if (option.code != uiStateFlow.value.selectedOption?.code.orEmpty()) {
            if (withCoupon && !uiStateFlow.value.couponCode.isNullOrEmpty()) {
                return
            }

            uiStateFlow.update {
                it.copy(
                    selectedOption = option
                )
            }

            val hasPositivePoints = option.points?.let { !it.isBlank() && it.toInt() > 0 } ?: false
            // Either support flag is enough, and the points must parse to more than 0.
            val enabled = (option.pointsSupported || option.couponSupported) && hasPositivePoints
            uiStateFlow.update {
                it.copy(isPointsVisible = enabled)
            }

            // Without a coupon, points use is turned off. Otherwise it follows the "POINTS_USE"
            // flag, and the cast throws if api is not a FeatureConfig.
            if (!withCoupon) {
                setPointsUse(false)
                return
            }

            val goPayUse = (pointsRepository.api as FeatureConfig).flags.isEnabled("POINTS_USE")
            setPointsUse(goPayUse)
        }
    }

    suspend fun checkOption(option: SelectPaymentMethodModel, useCoupon: Boolean) {
        // Instead of selecting, this raises showConfirmation; resetState clears it.
        if (useCoupon && uiStateFlow.value.selectedOption?.code != option.code) {
            val isConnected = couponRepository.isConnected()
            if (isConnected && option.needsConfirmation) {
                uiStateFlow.update {
                    it.copy(
                        showConfirmation = true
                    )
                }
                return
            }
        }

        selectOption(option, useCoupon)
    }

    fun setPointsUse(usePoints: Boolean) {
        if (uiStateFlow.value.couponCheckEnabled && uiStateFlow.value.couponCode.isNullOrEmpty()) {
            val option = uiStateFlow.value.selectedOption
            val coupon = uiStateFlow.value.selectedCoupon
            viewModelScope.launch { }
            return
        }
        uiStateFlow.update {
            it.copy(usePoints = usePoints)
        }
        // Recalculates with the stored position so the result reflects the new usePoints.
        updateUsedPoints(uiStateFlow.value.selectedPosition)
    }

    fun filterOptions(allOptions: List<SelectPaymentMethodModel>) {
        uiStateFlow.update {
            val options = ArrayList<SelectPaymentMethodModel>(allOptions.size)
            // This sets isSelected on the caller's objects rather than on copies.
            allOptions.forEach { option ->
                option.isSelected = uiStateFlow.value.selectedOption?.code == option.code
                options.add(option)
            }
            it.copy(filteredOptions = Pair(
                if (options.size == 1 && options.first().hidden) emptyList() else options.filterNot { i ->
                    i.hidden
                }, true
            ))
        }
    }

    /**
     * Empties the list and sets the flag back to false.
     */
    fun clearCoupons() {
        uiStateFlow.update {
            it.copy(filteredOptions = Pair(emptyList(), false))
        }
    }

    /**
     * Only the dialog and confirmation fields are cleared; the selection, coupon and options stay
     * as they are.
     */
    fun resetState() {
        uiStateFlow.update {
            it.copy(
                showDialog = false,
                dialogMessage = null,
                dialogState = Triple(false, null, true),
                showConfirmation = false
            )
        }
    }

}
