/*
 * Holds everything the payment-and-coupon screen shows as one immutable value, changed through
 * copy inside uiStateFlow.update: loaded wallets, the chosen method, coupon and fee, button texts
 * and flags, and request fields such as isLoadDataComplete and the goTo entries.
 */
package app.payment2

import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel

/**
 * Only the last two fields have defaults; isLoadDataComplete is reset to null when a wallet load
 * starts and holds method, coupon and points flag once it ends.
 */
data class SelectPaymentAndCouponUiState(
    val locationId: Int,
    val ticketUuid: String?,
    val entityType: String?,
    val walletList: List<SelectPaymentMethodModel>,
    val currentPaymentMethod: SelectPaymentMethodModel?,
    val currentCoupon: SelectCouponModel?,
    val currentFee: Int,
    val cancelButtonText: String?,
    val cancelButtonEnabled: Boolean,
    val thirdButtonText: String?,
    val payButtonText: String,
    val showSkeletonLoading: Boolean,
    val showPaymentMethodList: Pair<*, *>,
    val isLoadDataComplete: Triple<SelectPaymentMethodModel?, SelectCouponModel?, Boolean>?,
    val isWalletHavePointsFeatures: Boolean,
    val isPaymentValid: Boolean,
    val isCouponApplied: Boolean,
    val isCouponRemovable: Boolean,
    val isReservation: Boolean,
    val isQiqo: Boolean,
    val isPointUsed: Boolean,
    val isLoadDataError: Boolean,
    val applyButtonPayListener: Boolean,
    val goToWallet: Boolean,
    val goToCouponList: Triple<String?, String?, String>?,
    val goToDetailCoupon: Triple<Boolean, SelectCouponModel?, Boolean>,
    val goToPin: Boolean,
    /** The host pays through a third party: the third button replaces pay and cancel. */
    val isThirdPartyPayment: Boolean = false,
    /** The coupon card is greyed out and opens nothing. */
    val isCouponDisabled: Boolean = false
)
