package location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.selvinor.base_features.BaseLocationActivity

/**
 * Told by the system when a location provider is switched on or off while a location screen is
 * started; the screen then checks its location settings again.
 */
class ProviderReceiver(private val activity: BaseLocationActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            activity.checkLocationSettings()
        }
    }
}
