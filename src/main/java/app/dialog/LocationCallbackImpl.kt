/*
 * Forwards each location fix to LocationUpdateCoroutine in the activity's lifecycleScope, so the
 * save is cancelled along with that scope; results without a last location are dropped.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.launch

class LocationCallbackImpl(
    private val viewModel: LocationActivity
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation ?: return
        viewModel.lifecycleScope.launch(block = LocationUpdateCoroutine(viewModel, location))
    }
}
