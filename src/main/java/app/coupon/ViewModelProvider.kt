/*
 * Hands back one of the activity's view model parts chosen by kind: 0 gives the default factory, 1
 * the store, and anything else the default creation extras.
 */
package app.coupon

import com.selvinor.select_coupon.SelectCouponsComposeActivity

internal class ViewModelProvider(
    private val activity: SelectCouponsComposeActivity,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
