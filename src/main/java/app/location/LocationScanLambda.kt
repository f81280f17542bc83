package app.location

import app.core2.ProviderHelpers
import app.location2.LocationScan
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The locations whose name holds [locationName] near the position, page [pParam] of [rParam] items. A 2xx with
 * no body or no locations gives Success with an empty list.
 */
suspend fun fetchLocationScans(
    repository: ParkingLocationRepository,
    lat: String,
    lng: String,
    locationId: Int?,
    locationName: String,
    pParam: Int?,
    rParam: Int?,
): Result2 {
    val response = repository.localSource.getLocationLpr(lat, lng, locationId, locationName, pParam, rParam)
    if (!response.isSuccessful) return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    return Success(
        response.body()?.locations?.map {
            LocationScan(id = it.id, city = it.city, name = it.name, distance = it.distance)
        } ?: emptyList<LocationScan>()
    )
}
