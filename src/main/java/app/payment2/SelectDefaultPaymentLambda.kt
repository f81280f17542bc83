/*
 * Loads the location's wallets, stores them as walletList, checks the default method or else the
 * first, reapplies the current coupon and publishes the choices in isLoadDataComplete. A failed or
 * empty load sets isLoadDataError instead, and the skeleton is cleared on every path.
 */
package app.payment2

import app.core.CouponMapper
import app.ovo.Wallet
import app.result.Failure
import app.result.Success
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal fun SelectPaymentAndCouponViewModel2.selectDefaultPaymentLambda(
    locationId: Int
): suspend CoroutineScope.() -> Unit = {
    uiStateFlow.update { it.copy(showSkeletonLoading = true, isLoadDataComplete = null, isLoadDataError = false) }
    when (val wallet = loadWallets(locationId, uiStateFlow.value.isReservation)) {
        is Failure -> uiStateFlow.update { it.copy(isLoadDataError = true) }
        is Success -> {
            // An empty list counts as an error, which also keeps first() below from throwing
            // NoSuchElementException.
            if ((wallet.value as List<*>).isEmpty()) uiStateFlow.update { it.copy(isLoadDataError = true) }
            else {
                val walletList = (wallet.value as List<*>).map { CouponMapper.toPaymentMethod(it as Wallet) }
                uiStateFlow.update { it.copy(walletList = walletList) }
                // For example, wallets [A, B with isDefault] pick B; with no default, the first
                // wallet, A, is picked.
                var selectedOption = walletList.firstOrNull { it.isDefault }
                if (selectedOption == null)
                    selectedOption = walletList.first()
                checkOption(option = selectedOption, isPointUsed = uiStateFlow.value.isQiqo)
                updateCoupon(coupon = uiStateFlow.value.currentCoupon)
                uiStateFlow.update {
                    // Values are read inside update, so what checkOption and updateCoupon left in
                    // the state is published; the coupon slot is null once a coupon is applied.
                    it.copy(
                        showSkeletonLoading = false,
                        isLoadDataComplete = Triple(
                            first = it.currentPaymentMethod,
                            second = if (uiState.value.isCouponApplied) null else it.currentCoupon,
                            third = it.isPointUsed
                        ),
                        isLoadDataError = false
                    )
                }
            }
        }
    }
    uiStateFlow.update { it.copy(showSkeletonLoading = false) }
}
