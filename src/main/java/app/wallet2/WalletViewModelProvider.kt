/*
 * Returns the activity's default view model factory, its view model store or its default creation
 * extras, chosen by kind.
 */
package app.wallet2

import com.selvinor.user_wallet.WalletActivity

class WalletViewModelProvider(private val activity: WalletActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
