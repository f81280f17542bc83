/*
 * Returns the loan activity's default view model factory for kind 0, its view model store for kind
 * 1, and its default creation extras otherwise.
 */
package loan

import com.selvinor.loan.LoanActivity

class LoanActivityViewModelLambda(
    private val activity: LoanActivity,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
