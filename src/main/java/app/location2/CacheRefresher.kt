/*
 * Fetches one page of location scans for the repository's current coordinates and returns a
 * Result2, passing a Success value through and converting a Failure with ErrorResultMapper.
 */
package app.location2

import app.core.ErrorResultMapper
import app.location.fetchLocationScans
import app.location.ParkingLocationRepository
import app.result.Failure
import app.result.Result2
import app.result.Success

class CacheRefresher(private val service: ParkingLocationRepository) {

    suspend fun refreshPage(offset: Int, page: Int, correlationId: String): Result2 {
        // Both coordinates come from one getCoordinates() call.
        val (first, second) = service.getCoordinates()
        // The null argument and the offset-then-page order are positional; they must stay aligned
        // with fetchLocationScans' parameters.
        val affortment = service.settingsStore.callSafely { fetchLocationScans(service, first, second,
            null, correlationId, offset, page) }
        return when (affortment) {
            is Success -> Success(affortment.value)
            is Failure -> ErrorResultMapper.toErrorResult(affortment.reason)
        }
    }
}
