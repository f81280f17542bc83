/*
 * Drives the payment method and coupon picker. Taps go through checkCoupon, which either parks an
 * option in pendingCoupon for confirmation or hands it to selectOption. selectOption updates
 * selectedOption, toggles the points and coupon visibility through updateFlags, and sets points
 * use. updateUsedPoints then asks priceCalculator whether payment is available. MutableLiveData
 * fields hold the current coupon, option and points-use state, while the ObservedOnceLiveData
 * fields carry one-shot results.
 */
package com.selvinor.select_payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppHelper
import app.account.AppStateRepository
import app.callbacks.PaymentSelectionCallback
import app.config.FeatureConfig
import app.coupon2.SelectCouponModel
import app.dialog.ObservedOnceLiveData
import app.history2.PaymentRemoteSource
import app.holder.ActivityHolder
import app.ovo.PlatformFetcher
import app.payment5.SelectPaymentMethodModel
import kotlinx.coroutines.launch

class SelectPaymentAndCouponViewModel(
    private val platformFetcher: PlatformFetcher,
    val paymentRepository: PaymentSelectionCallback,
    private val pointsRepository: ActivityHolder,
    val couponRepository: AppStateRepository,
    private val priceCalculator: AppHelper,
    val userSession: PaymentRemoteSource,
) : ViewModel() {

    val couponsLiveData = MutableLiveData<SelectCouponModel?>()
    val pointsLiveData = MutableLiveData<Any?>()
    val pointsUseLiveData = MutableLiveData<Boolean?>()

    val isLoading = ObservedOnceLiveData<Boolean>()
    val errorMessage = ObservedOnceLiveData<String?>()
    val selectedCouponState = ObservedOnceLiveData<SelectCouponModel?>()
    val filteredOptions = ObservedOnceLiveData<List<SelectPaymentMethodModel>?>()
    val pointsAmount = ObservedOnceLiveData<String?>()
    val couponAmount = ObservedOnceLiveData<String?>()
    val isPointsUseVisible = ObservedOnceLiveData<Boolean>()
    val isCouponUseVisible = ObservedOnceLiveData<Boolean>()
    val isPointsUseChecked = ObservedOnceLiveData<Boolean>()
    val usedPointsResult = ObservedOnceLiveData<Boolean>()
    val isPointsCheckVisible = ObservedOnceLiveData<Boolean?>()
    val isCouponApplied = ObservedOnceLiveData<Boolean>()
    val couponError = ObservedOnceLiveData<String?>()
    val paymentEvents = ObservedOnceLiveData<SelectPaymentEvent>()
    val pendingCoupon = ObservedOnceLiveData<SelectPaymentMethodModel?>()

    val pointsEvents = ObservedOnceLiveData<Boolean>()
    val couponEvents = ObservedOnceLiveData<Any?>()

    var optionsList: List<SelectPaymentMethodModel> = emptyList()
    var selectedOption: SelectPaymentMethodModel? = null

    var selectedPosition: Int = 0
    /**
     * A non-empty couponCode plus couponEnabled make a manual selectOption defer its write into a
     * launched coroutine, and applyDiscount and setPointsUse do the same when couponCheckEnabled
     * is also true.
     */
    var couponCode: String? = null
    var couponEnabled: Boolean = false
    var couponCheckEnabled: Boolean = false

    fun loadPaymentOptions(price: Int, isPointsEnabled: Boolean, isCouponEnabled: Boolean, coupon: SelectCouponModel?) {
        viewModelScope.launch {
            // The flags are stored before applyDiscount runs, because its gate reads couponEnabled
            // and couponCheckEnabled.
            couponEnabled = isPointsEnabled
            couponCheckEnabled = isCouponEnabled
            applyDiscount(coupon)
            updateUsedPoints(price)
        }
    }

    fun updateUsedPoints(index: Int) {
        // The position is stored even when no option is selected yet, so a later automatic
        // selectOption recomputes with it.
        selectedPosition = index
        val option = selectedOption ?: return

        // Blank or null strings count as 0, so price "25000" with points "" gives 25000 and 0.
        // Other non-numeric text makes toInt throw NumberFormatException. A null points-use value
        // is passed as false.
        val price = option.price?.let { if (!it.isBlank()) it.toInt() else 0 } ?: 0
        val coupon = option.points?.let { if (!it.isBlank()) it.toInt() else 0 } ?: 0
        val paymentName = option.code.toString()

        usedPointsResult.value = priceCalculator.isPaymentAvailable(
            selectedPosition, price, coupon, paymentName, pointsUseLiveData.value ?: false
        )
    }

    suspend fun selectOption(option: SelectPaymentMethodModel, isManual: Boolean) {
        // Picking the option whose code is already selected does nothing.
        if (option.code != (selectedOption?.code ?: "")) {
            // On this path only the selection and pointsLiveData change, from a launched
            // coroutine, and the visibility flags and points use stay as they were.
            if (isManual && !couponCode.isNullOrEmpty() && couponEnabled) {
                val onConfirmed = {
                    selectedOption = option
                    pointsLiveData.value = option
                }
                val coupon = couponsLiveData.value
                val usePoints = pointsUseLiveData.value
                viewModelScope.launch {
                    onConfirmed()
                }
                return
            }
            selectedOption = option
            pointsLiveData.value = option
            updateFlags(option)
            // Automatic picks turn points use off and recompute availability at the stored
            // position, while manual picks take points use from the POINTS_USE feature flag.
            if (!isManual) {
                setPointsUse(false)
                updateUsedPoints(selectedPosition)
            } else {
                val goPayUse = (pointsRepository.api as FeatureConfig).flags.isEnabled("POINTS_USE")
                setPointsUse(goPayUse)
            }
        }
    }

    fun updateFlags(option: SelectPaymentMethodModel) {
        val hasPositivePoints = option.points?.let {
            !it.isBlank() && it.toInt() > 0
        } ?: false

        // Only the first matching branch runs, so an option supporting both points and coupons
        // updates only isPointsUseVisible. Points "15" gives true, while "0", blank or null give
        // false.
        when {
            option.pointsSupported -> isPointsUseVisible.value = hasPositivePoints
            option.couponSupported -> isCouponUseVisible.value = hasPositivePoints
            else -> isPointsUseChecked.value = false
        }
    }

    fun applyDiscount(coupon: SelectCouponModel?) {
        // Under this gate the coupon reaches couponsLiveData from a launched coroutine, after this
        // call has returned.
        if (couponCheckEnabled && !couponCode.isNullOrEmpty() && couponEnabled) {
            val onApplied = { couponsLiveData.value = coupon }
            val option = selectedOption
            val usePoints = pointsUseLiveData.value
            viewModelScope.launch {
                onApplied()
            }
            return
        }
        couponsLiveData.value = coupon
    }

    suspend fun checkCoupon(option: SelectPaymentMethodModel, isManual: Boolean) {
        // Only a manual switch to a different option with coupons enabled is checked. If connected
        // and the option needs confirmation, it goes to pendingCoupon instead of being selected.
        if (isManual && couponEnabled && selectedOption?.code != option.code) {
            val isConnected = couponRepository.isConnected()
            if (isConnected && option.needsConfirmation) {
                pendingCoupon.value = option
                return
            }
        }
        selectOption(option, isManual)
    }

    fun setPointsUse(usePoints: Boolean) {
        // A null current value differs from false, so the first false is still written. Only the
        // deferred path also emits pointsEvents.
        if (usePoints == pointsUseLiveData.value) return
        if (couponCheckEnabled && !couponCode.isNullOrEmpty() && couponEnabled) {
            val onApplied = { pointsUseLiveData.value = usePoints }
            val onPointsChanged = { pointsEvents.value = usePoints }
            val option = selectedOption
            val coupon = couponsLiveData.value
            viewModelScope.launch {
                onApplied()
                onPointsChanged()
            }
            return
        }
        pointsUseLiveData.value = usePoints
    }

    fun filterOptions(allOptions: List<SelectPaymentMethodModel>) {
        val options = ArrayList<SelectPaymentMethodModel>(allOptions.size)

        for (option in allOptions) {
            // isSelected is set on the caller's own option objects, by matching code against
            // selectedOption.
            option.isSelected = selectedOption?.code == option.code
            options.add(option)
        }

        // Hidden options are dropped, so A, hidden B and C give A and C, and a lone hidden option
        // yields an empty list.
        val filtered = if (options.size == 1 && options.first().hidden) {
            emptyList()
        } else {
            options.filterNot { it.hidden }
        }

        filteredOptions.value = filtered
    }
}
