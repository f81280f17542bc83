package app.compose.factory

import androidx.paging.PagingData
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose [kind] says where each value goes: 1 hands the referral history pages to
 * the referral view model's list. The other kinds (the quick-book parking slot, the search inputs)
 * belong to screens that are not in the build yet; their owners add them here.
 */
class CouponAction(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ReferralViewModel).submitList(value as PagingData<Any>)
            }
            else -> throw IllegalArgumentException("no coupon action of kind $kind")
        }
    }
}
