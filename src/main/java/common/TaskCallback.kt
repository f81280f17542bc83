package common

import app.dialog.LocationActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Answer of the location settings check that LocationActivity makes when location is off: met
 * settings start the updates; otherwise the system dialog that turns location on is shown, and its
 * answer comes back to onActivityResult under request code 1031.
 */
class TaskCallback(private val activity: LocationActivity, private val kind: Int) :
    OnCompleteListener<LocationSettingsResponse> {

    override fun onComplete(task: Task<LocationSettingsResponse>) {
        if (task.isSuccessful) {
            activity.onLocationReady()
            return
        }
        val error = task.exception
        if (error is ResolvableApiException) {
            try {
                error.startResolutionForResult(activity, 1031)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
