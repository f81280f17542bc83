/*
 * Returns one of the activity's view model inputs by mode: 0 gives the default factory, 1 the view
 * model store, and any other value the default creation extras.
 */
package scan

import com.selvinor.select_coupon.scan.ScanCouponActivity

class ScanCouponActivityViewModelProvider(
    private val activity: ScanCouponActivity,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
