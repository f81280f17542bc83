package parking

import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.location.ParkingLocationRepository
import app.location.fetchOnStreetLocations
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * Finds on-street locations by name around the last saved position, for the on-street location search. The
 * value of a success is the list of OnStreetLocationResponse (locationId, name, distance).
 */
class LocationSearchUseCase(private val repository: ParkingLocationRepository) {

    suspend fun searchLocations(locationName: String, locationId: Int?): Result2 {
        val (lat, lng) = repository.getCoordinates()
        val result = repository.settingsStore.callSafely {
            fetchOnStreetLocations(repository, locationName, locationId, lat, lng)
        }
        return when (result) {
            is Success -> ResultUnwrapper.unwrap(result)
            is Failure -> ErrorResultMapper.toErrorResult(result.reason)
        }
    }
}
