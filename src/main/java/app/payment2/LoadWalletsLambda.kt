package app.payment2

import app.core.CouponMapper
import app.result.Failure
import app.result.Success
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope

// Loads the wallets for the location and hands the mapped payment methods to the filter.
internal fun SelectPaymentAndCouponViewModel2.loadWalletsLambda(
    locationId: Int,
    isReservation: Boolean
): suspend CoroutineScope.() -> Unit = {
    when (val result = syncRepository.loadWallets(
        locationId = locationId,
        isReservation = isReservation
    )) {
        is Success -> filterOptions(wallets = result.value.map { CouponMapper.toPaymentMethod(it) })
        is Failure -> Unit
    }
}
