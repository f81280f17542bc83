package app.renberia.exit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvinor.wuzz_approval.GarnoVelActivity

/**
 * The approval screen's in-process receivers for the pushes that answer a challenge while it is open
 * (app.notification.NotificationDispatchLambda): kind 1 = SMART_TAG_CHALLENGE_REJECT, whose title and message
 * the reject sheet shows (dataState); kind 0 = SMART_TAG_CHALLENGE_ACCEPT (the exit was approved), told by the
 * approved dialog (successMessage), which then goes back home.
 */
class ReceiverCallback(
    private val activity: GarnoVelActivity,
    private val kind: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val viewModel = activity.viewModel
        when (kind) {
            1 -> viewModel.dataState.value =
                Pair(intent?.getStringExtra("RejectTitle").orEmpty(), intent?.getStringExtra("RejectMessage").orEmpty())
            else -> viewModel.successMessage.value = Any()
        }
    }
}
