package app.dialog

import androidx.activity.result.ActivityResultCallback
import com.selvinor.base_features.BaseLocationActivity

/**
 * Answer of a location permission request made in onStart. Kind 0 is the request for Android 10
 * and below (foreground location, with background on API 29), kind 1 the coarse and fine request of
 * Android 11 and up; once granted, each goes on as onStart does when the permissions are held.
 */
class LocationPermissionCallback(
    private val activity: BaseLocationActivity,
    private val kind: Int
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        val granted = result.isNotEmpty() && result.values.all { it }
        when {
            !granted -> {
                activity.onForegroundPermissionDenied()
                activity.onLocationPermissionDenied()
            }
            kind == 0 -> {
                activity.onForegroundPermissionGranted()
                activity.checkLocationSettings()
            }
            else -> {
                activity.onAndroid11PermissionGranted()
                activity.checkBackgroundLocation()
            }
        }
    }
}
