/*
 * Maps an action id, fixed at construction, to a no-argument reaction on QiqoActivity, used as
 * dialog and listener callbacks by QiqoActionHandler and QiqoBroadcastReceiver. Ids 1, 2, 3, 5 and
 * 8 only finish the activity, 4 opens WalletActivity and then finishes, 7 opens
 * VehicleListActivity and keeps this screen, 0 and 6 launch ReloadLambda in the view model's
 * scope, and any other id opens the main screen and finishes.
 */
package app.peltarix

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Intent
import com.selvinor.qiqo_qrcode.QiqoActivity
import com.selvinor.user_vehicle.VehicleListActivity
import com.selvinor.user_wallet.WalletActivity
import app.mainscreen.startMainScreen

class QiqoActivityAction(
    private val activity: QiqoActivity,
    private val actionId: Int
) : () -> Unit {

    override fun invoke(): Unit {
        val sb = when (actionId) {
            0 -> {
                Unit.apply {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(block = ReloadLambda(viewModel, null))
                }
            }
            1 -> {
                Unit.apply {
                    activity.finish()
                }
            }
            2 -> {
                Unit.apply {
                    activity.finish()
                }
            }
            3 -> {
                Unit.apply {
                    activity.finish()
                }
            }
            4 -> {
                Unit.apply {
                    activity.startActivity(Intent(activity, WalletActivity::class.java))
                    activity.finish()
                }
            }
            5 -> {
                Unit.apply {
                    activity.finish()
                }
            }
            6 -> {
                Unit.apply {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(block = ReloadLambda(viewModel, null))
                    // Id 6 also marks the receiver as registered; QiqoActionHandler ids 6 to 8
                    // read this flag when they launch their work.
                    activity.isReceiverRegistered = true
                }
            }
            7 -> {
                Unit.apply {
                    activity.startActivity(
                        Intent(
                            activity,
                            VehicleListActivity::class.java
                        )
                    )
                }
            }
            8 -> {
                Unit.apply {
                    activity.finish()
                }
            }
            else -> {
                Unit.apply {
                    startMainScreen(activity)
                    activity.finish()
                }
            }
        }
        // Every branch yields Unit, so sb is always Unit.
        return sb
    }
}
