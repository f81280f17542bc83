package coupon

import com.selvinor.loan.CanLoadCouponResult
import app.account.ProfileInfoProvider
import app.account.Account2
import app.account.AccountRefresher
import app.result.Success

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

    /**
     * The member's points as the account gives them now (kind 18: the source is the account's
     * AccountRefresher); null when the account can't be read. A missing value counts as zero.
     */
    suspend fun currentPoints(): Int? =
        ((source as AccountRefresher).refreshAccount() as? Success)?.let { (it.value as Account2).loyaltyPoint ?: 0 }

    /**
     * One page of the activity tab: the ongoing activities (kind 3, the source holds the ActivityApi)
     * or the history (kind 9, the source is the HistoryApi's ApiHolder); the items paired with the total.
     */
    suspend fun loadPage(page: Int, size: Int): app.result.Result2 =
        app.remote.PagedFetchLambda(if (kind == 3) 0 else 1, source!!, page, size)()

    /** The loan page opens for the stored phone number; without one the user is unregistered. */
    suspend fun load(): CanLoadCouponResult {
        val phone = (source as ProfileInfoProvider).fetchInfo() as String?
        return if (phone.isNullOrBlank()) CanLoadCouponResult.UnregisteredError else CanLoadCouponResult.Success(phone)
    }
}
