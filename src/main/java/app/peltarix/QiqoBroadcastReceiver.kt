/*
 * Handles broadcasts for QiqoActivity by the id given at construction: id 0 copies the location
 * and check-in time extras into viewModel.qiqoMembershipResult, and any other id shows an alert
 * whose action, QiqoActivityAction 9, opens the main screen and finishes.
 */
package app.peltarix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvinor.qiqo_qrcode.QiqoActivity
import app.dialog.DialogHelper

class QiqoBroadcastReceiver(
    private val activity: QiqoActivity,
    private val actionId: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (actionId) {
            0 -> {
                val viewModel = activity.viewModel

                // A null intent or absent extra becomes empty text, so neither item of the pair is
                // null.
                val data: Pair<String?, String?> = Pair(
                    intent?.getStringExtra("QIQO_LOCATION_DATA") ?: "",
                    intent?.getStringExtra("QIQO_CHECK_IN_TIME_DATA") ?: ""
                )
                viewModel.qiqoMembershipResult.value = data
            }
            else -> {
                DialogHelper.showAlertDialog(
                    activity,
                    activity.supportFragmentManager,
                    QiqoActivityAction(activity, 9)
                )
            }
        }
    }
}
