package app.compose.factory

import androidx.paging.PagingData
import app.search.flow.SelectQuickBookLocationFragment
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose [kind] says where each value goes: 1 hands the referral history pages to
 * the referral view model's list, 0 the quick-book slot pages to the slot picker's chips, 2 a text
 * typed into the quick-book location picker's search field to its search. The other
 * kinds (the search inputs) belong to screens that are not in the build yet; their owners add them here.
 */
class CouponAction(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The slot picker's pages go to its chip list (submitted without waiting, so a refreshed
                // generation replaces them).
                val fragment = target as ParkingSlotFragment
                @Suppress("UNCHECKED_CAST")
                fragment.checkTimeAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, value as PagingData<Any>)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ReferralViewModel).submitList(value as PagingData<Any>)
            }
            2 -> {
                // The picker's paged search reads the query afresh when its results reload.
                val fragment = target as SelectQuickBookLocationFragment
                fragment.viewModel.searchQuery = value as String
                fragment.suggestionAdapter.refresh()
            }
            else -> throw IllegalArgumentException("no coupon action of kind $kind")
        }
    }
}
