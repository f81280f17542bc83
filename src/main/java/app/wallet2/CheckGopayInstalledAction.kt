/*
 * Routes a tapped wallet to its next screen by setting one flag in the view model's state. isOvo
 * and isDana wallets open top-up screens, and any other wallet that is not isGopay asks the user
 * to select a default. An isGopay wallet checks two package ids in turn through PackageManager,
 * opens the first one that is installed and enabled, and otherwise shows the empty-wallet state.
 */
package app.wallet2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.selvinor.user_wallet.WalletViewModel
import kotlinx.coroutines.flow.update

/**
 * The branches are checked in order, so a wallet with several flags set takes the first match,
 * with isOvo checked before isDana.
 */
fun WalletViewModel.checkGopayInstalled(wallet: WalletListModel) {
    when {
        wallet.isOvo -> mutableState.update { it.copy(openTopUpOvo = true) }
        wallet.isDana -> mutableState.update { it.copy(openTopUp = true to wallet) }
        !wallet.isGopay -> {
            mutableState.update { it.copy(showSelectDefaultWallet = true to wallet) }
        }
        else -> {
            val context = transactionRepository.contextHolder.context
            val isInstalled = try {
                // API 33 and later use the ApplicationInfoFlags overload, and older releases use
                // the int-flags overload. Any exception, including a package that is not
                // installed, is treated as not installed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo("com.gojek.gopay", PackageManager.ApplicationInfoFlags.of(0)).enabled
                } else {
                    context.packageManager.getApplicationInfo("com.gojek.gopay", 0).enabled
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isInstalled) {
                mutableState.update { it.copy(openGopayApps = true to "com.gojek.gopay") }
            } else {
                val sessionContext = transactionRepository.contextHolder.context
                val isAppInstalled = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        sessionContext.packageManager.getApplicationInfo("com.gojek.app", PackageManager.ApplicationInfoFlags.of(0)).enabled
                    } else {
                        sessionContext.packageManager.getApplicationInfo("com.gojek.app", 0).enabled
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (isAppInstalled) {
                    mutableState.update { it.copy(openGojekApps = true to "com.gojek.app") }
                } else {
                    mutableState.update { it.copy(showEmptyWallet = true) }
                }
            }
        }
    }
}
