/*
 * Returns the activity's view-model factory for kind 0, its store for kind 1, and its creation
 * extras for any other kind.
 */
package app.coupon.details

import com.selvinor.select_coupon.details.CouponDetailsActivity

class CouponDetailsOwnerProvider(
    private val activity: CouponDetailsActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
