package com.selvinor.select_payment.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppHelper
import app.account.AppStateRepository
import app.wallet3.WalletRepository
import app.coupon2.SelectCouponModel
import app.history2.PaymentRemoteSource
import app.ovo.PlatformFetcher
import app.payment2.SelectPaymentAndCouponUiState
import app.payment5.SelectPaymentMethodModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ovo.Wallet
import app.payment2.selectDefaultPaymentLambda
import app.payment2.applyCouponLambda
import app.result.Result2

class SelectPaymentAndCouponViewModel2(
    private val platformFetcher: PlatformFetcher,
    val paymentRepository: WalletRepository,
    private val pointsRepository: WalletRepository,
    val couponRepository: AppStateRepository,
    private val priceCalculator: AppHelper,
    userSession: PaymentRemoteSource,
) : ViewModel() {


    /**
     * Arguments are positional, so their order must match the SelectPaymentAndCouponUiState
     * constructor. The Pair's Boolean starts false and becomes true after filterOptions.
     */
    val uiStateFlow = MutableStateFlow(
        SelectPaymentAndCouponUiState(
            0, null, null, emptyList(), null, null, 0, null, false, null, "", false,
            Pair(emptyList<SelectPaymentMethodModel>(), false), null, false, true, false, true, false, false, false, false, false,
            false, null, Triple(false, null, true), false
        )
    )
    val uiState: StateFlow<SelectPaymentAndCouponUiState> = uiStateFlow.asStateFlow()


    /** The wallets offered at [locationId] (0: every linked wallet), as PlatformFetcher loads them; ShopeePay is left out for a reservation. */
    suspend fun loadWallets(locationId: Int, isReservation: Boolean): Result2 =
        platformFetcher.fetchPage(locationId, isReservation)

    /** Loads the wallets and selects the default one (selectDefaultPaymentLambda). */
    fun selectPaymentType(locationId: Int) {
        viewModelScope.launch(block = selectDefaultPaymentLambda(locationId))
    }

    /**
     * The host's location changed: the wallets offered there are loaded again. The location the panel already
     * has (e.g. the zone id it was built with, confirmed once the host found that zone) loads nothing again, so a
     * wallet picked meanwhile is not replaced by the default.
     */
    fun setLocationId(locationId: Int) {
        if (uiStateFlow.value.locationId == locationId) return
        uiStateFlow.update { it.copy(locationId = locationId) }
        selectPaymentType(locationId)
    }

    /** The points path: the stored default wallet with points, then [coupon] (applyCouponLambda). */
    suspend fun applyCoupon(coupon: SelectCouponModel?) {
        applyCouponLambda(coupon)(viewModelScope)
    }

    /** Makes [option] the current payment method and marks it in the list. */
    fun checkOption(option: SelectPaymentMethodModel, isPointUsed: Boolean) {
        uiStateFlow.value.walletList.forEach { it.isSelected = it.paymentMethod == option.paymentMethod }
        uiStateFlow.update { it.copy(currentPaymentMethod = option, isPointUsed = isPointUsed) }
    }

    /** A tap on a payment method of the list. */
    fun handleEvent(option: SelectPaymentMethodModel) {
        checkOption(option, uiStateFlow.value.isQiqo)
    }

    /** Clears the one-shot requests (PIN step, wallet screen, coupon list or details, pay) once they were acted on. */
    fun resetState() {
        uiStateFlow.update { it.copy(goToPin = false, goToWallet = false, goToCouponList = null, goToDetailCoupon = it.goToDetailCoupon.copy(first = false), applyButtonPayListener = false) }
    }

    fun updateCoupon(coupon: SelectCouponModel?) {
        uiStateFlow.update { it.copy(currentCoupon = coupon) }
    }
}
