/*
 * Sends an onboarding "add wallet" tracking event that names the wallet's provider, through
 * FragmentUtils.trackEvent and the view model's accountMapper. The checks are separate ifs rather
 * than an else chain, so a wallet that matches several checks sends several events, and one that
 * matches none sends nothing.
 */
package app.wallet.onboarding

import app.ovo.Wallet
import utils.FragmentUtils
import com.selvinor.preferred_wallet.PreferredWalletViewModel
import kotlinx.coroutines.CoroutineScope

class WalletOnboardingAction(
    private val wallet: Wallet,
    private val model: PreferredWalletViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (wallet.isShopeePay()) {
            FragmentUtils.trackEvent(model.accountMapper, "Onboarding Add Wallet SHOPEEPAY")
        }

        if (wallet.isGopay()) {
            FragmentUtils.trackEvent(model.accountMapper, "Onboarding Add Wallet GOPAY")
        }

        if (wallet.isDana()) {
            FragmentUtils.trackEvent(model.accountMapper, "Onboarding Add Wallet DANA")
        }

        // This provider is matched on the raw paymentMethod string "TCASH" rather than a helper,
        // and it is reported under the LinkAja name.
        if (wallet.paymentMethod == "TCASH") {
            FragmentUtils.trackEvent(model.accountMapper, "Onboarding Add Wallet LinkAja")
        }

        if (wallet.isOvo()) {
            FragmentUtils.trackEvent(model.accountMapper, "Onboarding Add Wallet OVO")
        }
    }
}
