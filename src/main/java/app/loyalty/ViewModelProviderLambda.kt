/*
 * Returns the activity's default view-model factory for index 0, its view-model store for index 1
 * and its default creation extras for any other index; callers must cast the result.
 */
package app.loyalty

import com.selvinor.user_loyalty.ui.LoyaltyActivity

class ViewModelProviderLambda(
    private val activity: LoyaltyActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
