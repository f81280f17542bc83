/*
 * Broadcast receiver that pushes events into the main screen's view model state; its kind, fixed
 * at construction, picks which state field each broadcast sets.
 */
package app.mainscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import kotlinx.coroutines.flow.update

class MainScreenReceiver(
    val activity: MainScreenActivity,
    val kind: Int,
) : BroadcastReceiver() {

    /**
     * Kind 0 carries a vehicle violation payload; every other kind only raises the update-version
     * flag.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // The class-typed getParcelableExtra exists only from API 33; older releases use
                // the untyped call, and the safe cast yields null for a missing or differently
                // typed extra.
                val data = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("VEHICLE_DATA", VehicleNotificationResponse::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("VEHICLE_DATA") as? VehicleNotificationResponse
                }
                // A null payload is still written, which clears any pending violation event.
                activity.viewModel.uiState.update {
                    it.copy(showVehicleViolationEvent = data)
                }
            }
            else -> {
                activity.viewModel.uiState.update {
                    it.copy(showUpdateVersionEvent = true)
                }
            }
        }
    }
}
