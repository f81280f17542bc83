/*
 * Stores a location fix as string coordinates through the tracker's use case, which must be a
 * ParkingLocationRepository; a latitude of 48.5 is saved as "48.5".
 */
package app.dialog

import android.location.Location
import app.location.ParkingLocationRepository
import kotlinx.coroutines.CoroutineScope

class LocationUpdateCoroutine(
    private val viewModel: LocationActivity,
    private val location: Location
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lat = location.latitude.toString()
        val lon = location.longitude.toString()
        (viewModel.locationTracker.useCase as ParkingLocationRepository)
            .saveCoordinates(lat, lon)
    }
}
