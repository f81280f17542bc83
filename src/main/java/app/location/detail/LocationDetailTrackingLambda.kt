/*
 * Sends one tracking event for the location detail screen, with the view model's profile tracker
 * and the current location name.
 */
package app.location.detail

import com.selvinor.location_detail.LocationDetailViewModel
import kotlinx.coroutines.CoroutineScope
import utils.FragmentUtils

class LocationDetailTrackingLambda constructor(
    private val model: LocationDetailViewModel
) {

    // Reports the "Location Detail" screen with the current location name
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null location name is sent as "-".
        val props = hashMapOf(
            "locationName" to (model.state.value.locationName ?: "-")
        )

        FragmentUtils.trackEvent(model.profileTracker, "Location Detail", props)
    }
}
