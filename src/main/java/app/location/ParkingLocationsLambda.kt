package app.location

import app.core2.ProviderHelpers
import app.location2.ParkingLocation
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The parking locations around the position, and the one the position stands on (null when none), as the map
 * shows them. A 2xx with no body gives Success with an empty list and no exact location.
 */
suspend fun fetchParkingLocations(
    repository: ParkingLocationRepository,
    lat: String,
    lng: String,
): Result2 {
    val response = repository.localSource.getParkingLocations(lat, lng)
    if (!response.isSuccessful) return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    val body = response.body()
    return Success(
        Pair(
            body?.locationSearches?.map { repository.mapToLocation(it) } ?: emptyList<ParkingLocation>(),
            body?.exactLocation?.let { repository.mapToLocation(it) }
        )
    )
}
