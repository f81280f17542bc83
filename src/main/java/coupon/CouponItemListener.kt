package coupon

import com.selvinor.loan.CanLoadCouponResult
import app.account.ProfileInfoProvider

/**
 * Use case built by the DI component with its source and a kind. For the loan check the source
 * is the ProfileInfoProvider of kind 0, which reads the signed-in user's phone number.
 */
class CouponItemListener(
    val source: Any?,
    val kind: Int
) {
    /**
     * Reservations handed over as (request id, coupon): the reward details screen takes the coupon
     * of its own request.
     */
    val reservationId = kotlinx.coroutines.flow.MutableSharedFlow<Pair<Int, Pair<Boolean, Any?>>>()

    /** The loan page opens for the stored phone number; without one the user is unregistered. */
    suspend fun load(): CanLoadCouponResult {
        val phone = (source as ProfileInfoProvider).fetchInfo() as String?
        return if (phone.isNullOrBlank()) CanLoadCouponResult.UnregisteredError else CanLoadCouponResult.Success(phone)
    }
}
