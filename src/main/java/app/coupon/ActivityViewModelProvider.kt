/*
 * Wraps a SelectCouponsActivity and a kind code. Invoking it returns the activity's default
 * view-model factory, its view-model store, or its default creation extras.
 */
package app.coupon

import com.selvinor.select_coupon.SelectCouponsActivity

class ActivityViewModelProvider(private val activity: SelectCouponsActivity, private val kind: Int) {

    operator fun invoke() = when (kind) {
        factory -> activity.defaultViewModelProviderFactory
        viewModelStore -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

    companion object {
        const val factory = 0
        const val viewModelStore = 1
    }
}
