package app.dialog

import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.launch

class LocationCallbackImpl(
    private val viewModel: LocationViewModel
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation ?: return
        viewModel.viewModelScope.launch(block = LocationUpdateCoroutine(viewModel, location))
    }
}
