/*
 * Runs two repository lookups, place coordinates by key and paged location reviews, through
 * settingsStore.callSafely. For each, a Success is unwrapped by ResultUnwrapper and a Failure
 * becomes an error Result2 via ErrorResultMapper.
 */
package app.location2

import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.location.fetchLocationReviews
import app.location.ParkingLocationRepository
import app.location.getPlaceCoordinates
import app.result.Failure
import app.result.Result2
import app.result.Success

class ItemFetcher(private val service: ParkingLocationRepository) {

    suspend fun fetchByKey(key: String): Result2 {
        val affortment =
            service.settingsStore.callSafely { getPlaceCoordinates(service, key) }
        return when (affortment) {
            is Success -> ResultUnwrapper.unwrap(affortment)
            is Failure -> ErrorResultMapper.toErrorResult(affortment.reason)
        }
    }

    suspend fun fetchItems(page: Int, type: Int, offset: Int, limit: Int?): Result2 {
        // Arguments are passed as type, offset, page, limit, not in this method's own order; limit
        // may be null.
        val repository = service.settingsStore.callSafely { fetchLocationReviews(service, type, offset, page, limit) }
        val invoke = when (repository) {
            is Success -> ResultUnwrapper.unwrap(repository)
            is Failure -> ErrorResultMapper.toErrorResult(repository.reason)
        }
        return invoke
    }


}
