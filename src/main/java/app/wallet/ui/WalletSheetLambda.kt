/*
 * After a 100 ms pause, shows a confirm dialog on the wallet activity with an ActionRunner, but
 * only if the activity's fragment manager has not yet saved its state.
 */
package app.wallet.ui

import app.callbacks.ActionRunner
import app.dialog.DialogHelper
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity
import kotlinx.coroutines.delay

class WalletSheetLambda(private val activity: WalletNotRegisteredBtmSheetActivity) {
  suspend fun invoke() {
    delay(100L)
    if (!activity.supportFragmentManager.isStateSaved) {
      val supportFragmentManager = activity.supportFragmentManager
      val runner = ActionRunner(15, activity, activity)
      DialogHelper.showConfirmDialog(activity, supportFragmentManager, runner)
    }
  }

}
