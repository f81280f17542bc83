package app.location

import app.core2.ProviderHelpers
import com.selvinor.location_data.dto.OnStreetLocationResponse
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The on-street locations whose name holds [locationName] near the position, nearest first; a null
 * [locationId] searches them all. A 2xx with no body gives Success with an empty list.
 */
suspend fun fetchOnStreetLocations(
    repository: ParkingLocationRepository,
    locationName: String,
    locationId: Int?,
    lat: String,
    lng: String,
): Result2 {
    val response = repository.localSource.getOnStreetLocation(locationName, locationId, lat, lng)
    if (!response.isSuccessful) return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    return Success(response.body()?.onStreetLocations ?: emptyList<OnStreetLocationResponse>())
}
