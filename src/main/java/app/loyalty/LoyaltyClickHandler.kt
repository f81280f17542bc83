/*
 * Serves as a single callback whose meaning depends on kind. Kind 0 handles an activity result,
 * kind 1 a tab index, and any other kind a chosen filter item. Each branch casts value to the type
 * it expects, so a mismatched value throws ClassCastException. Reloads then run on the activity's
 * view model.
 */
package app.loyalty

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.selvinor.user_loyalty.ui.LoyaltyActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LoyaltyClickHandler(
    private val activity: LoyaltyActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> with(activity.viewModel) {
                // Only a RESULT_OK result reloads the coupon card and returns to tab 0; cancelled
                // results change nothing.
                if ((value as ActivityResult).resultCode == Activity.RESULT_OK) {
                    loadCardCoupon()
                    loadSelectedRewardTab(0)
                }
            }
            1 -> with(activity.viewModel) {
                loadSelectedRewardTab((value as Int))
            }
            else -> with(activity.viewModel) {
                val loyaltyItem = value as FilterLoyaltyItem
                // Marks only the item equal to the chosen filter as selected, clearing every other
                // item, then stores the filter in state.
                state.update {
                    it.listData.map { item ->
                        item.isSelected = (item == loyaltyItem)
                    }
                    it.copy(
                        listData = it.listData,
                        selectedFilter = loyaltyItem,
                    )
                }
                // Reloads the reward list of the currently selected tab under the new filter in a
                // new viewModelScope coroutine. A tab outside 0 to 2 loads nothing.
                when (state.value.selectedTab) {
                    0 -> viewModelScope.launch {
                        loadRewardCategoryZero()
                    }
                    1 -> viewModelScope.launch {
                        loadRewardCategoryTwo()
                    }
                    2 -> viewModelScope.launch {
                        loadRewardCategoryOne()
                    }
                }
            }
        }
    }
}
