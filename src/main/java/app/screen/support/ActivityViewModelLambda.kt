/*
 * Returns, on each call, the activity's view-model factory, view-model store or default creation
 * extras, picked by local.
 */
package app.screen.support

import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity

class ActivityViewModelLambda(
    private val activity: TopUpOvoActivity,
    private val local: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Zero gives the factory and one the store; any other value, negative ones included, gives
        // the creation extras.
        return when (local) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
