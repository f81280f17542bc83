/*
 * Supplies one view-model dependency of the activity by id: 0 the provider factory, 1 the store,
 * any other the creation extras.
 */
package app.wallet.activation

import com.selvinor.wallet_activation.WalletActivationActivity

class WalletActivationOwnerLambda(private val activity: WalletActivationActivity, private val id: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
