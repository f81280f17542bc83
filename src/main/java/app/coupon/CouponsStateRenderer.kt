/*
 * Maps the adapter's combined paging load state onto the screen. The list shows only when refresh
 * is not loading, and the progress bar only while it loads. The empty group shows when refresh has
 * finished with zero items. The empty text then depends on whether a search term is typed.
 */
package app.coupon

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.selvinor.select_coupon.R
import com.selvinor.select_coupon.SelectCouponsActivity

class CouponsStateRenderer(private val activity: SelectCouponsActivity) {

    suspend operator fun invoke(state: CombinedLoadStates) = with(activity) {
        val appendState = state.append
        // O is called on the list both while a further page loads and once the last page is
        // reached.
        if (appendState is LoadState.Loading || appendState.endOfPaginationReached) {
            binding.couponList.O()
        }

        val refreshState = state.refresh
        // An Error refresh state hides both list and progress bar, and also keeps the empty group
        // hidden.
        val showEmpty = refreshState is LoadState.NotLoading && couponAdapter.itemCount == 0

        binding.couponList.run {
            visibility = when (refreshState) {
                is LoadState.NotLoading -> View.VISIBLE
                else -> View.GONE
            }
        }

        binding.progressBar.run {
            visibility = when (refreshState) {
                is LoadState.Loading -> View.VISIBLE
                else -> View.GONE
            }
        }

        binding.emptyGroup.run {
            visibility = when (showEmpty) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }

        val searchText = binding.searchInput.editText.text
        // With an empty search box the default empty text is chosen. It is also chosen whenever
        // the empty group is hidden.
        val emptyText = if (showEmpty && !searchText.isNullOrEmpty()) {
            getString(R.string.select_coupon_empty_search_text)
        } else {
            getString(R.string.select_coupon_empty_text)
        }

        binding.emptyText.run { text = emptyText }
    }
}
