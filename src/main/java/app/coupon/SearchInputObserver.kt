/*
 * Pushes text typed in the search box into a state flow through TextChangeListener. It wraps the
 * buffered flow in FlowWrapper, runs the upstream on Dispatchers.Default, and hands every value to
 * CouponAction. Each call adds another listener and collector.
 */
package app.coupon

import app.compose.factory.CouponAction
import app.core.asBufferedFlow
import app.search.flow.FlowWrapper
import app.search.flow.TextChangeListener
import com.selvinor.select_coupon.SelectCouponsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn

class SearchInputObserver(private val activity: SelectCouponsActivity) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) = with(activity) {
        val editText = binding.searchInput.editText
        val searchQuery = MutableStateFlow("")
        editText.addTextChangedListener(TextChangeListener(3, activity, searchQuery))

        val searchFlow = FlowWrapper(searchQuery.asBufferedFlow(), activity, 5)
            .flowOn(Dispatchers.Default)

        searchFlow.collect(CouponAction(activity, 8))
    }
}
