/*
 * Starts the wallet-not-registered bottom sheet activity from any Context.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity

object WalletNotRegisteredLauncher {
    fun openWalletNotRegisteredSheet(context: Context) {
        context.startActivity(
            Intent(
                context,
                WalletNotRegisteredBtmSheetActivity::class.java
            ).apply {
                // NEW_TASK lets a non-Activity context start it. REORDER_TO_FRONT brings an
                // already running instance forward instead of stacking another one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
    }
}
