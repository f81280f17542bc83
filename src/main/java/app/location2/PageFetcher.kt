/*
 * Runs three repository fetches through settingsStore.callSafely: place predictions, parking
 * locations near a coordinate, and quick-book slots within a time window. Prediction and slot
 * results come back as Result2, with failures mapped by ErrorResultMapper. The parking lookup
 * returns a plain pair instead.
 */
package app.location2

import app.core.ErrorResultMapper
import app.location.getPlacePredictions
import app.location.ParkingLocationRepository
import app.location.fetchParkingLocations
import app.location.fetchQuickBookSlots
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.db.statements.ResultUnwrapper
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import kotlin.Pair

class PageFetcher(val service: ParkingLocationRepository) {

    suspend fun fetchSingle(zoneId: String): Result2 {
        val affortment =
            service.settingsStore.callSafely { getPlacePredictions(service, zoneId) }
        return when (affortment) {
            is Success -> ResultUnwrapper.unwrap(affortment)
            is Failure -> ErrorResultMapper.toErrorResult(affortment.reason)
        }
    }

    suspend fun fetchPair(latitude: String, longitude: String): Pair<List<ParkingLocation>, ParkingLocation?> {
        val affortment =
            service.settingsStore.callSafely { fetchParkingLocations(service, latitude, longitude) }
        return when (affortment) {
            is Success -> ResultUnwrapper.unwrap(affortment).value as Pair<List<ParkingLocation>, ParkingLocation?>
            is Failure -> Pair(emptyList(), null)
        }
    }

    suspend fun fetchRange(locationId: Int, start: LocalDateTime, end: LocalDateTime, offset: Int, partitionIndex: Int): Result2 {
        // Local times are read in the device's default zone and sent as UTC ISO-8601 instants, so
        // 10:00 in a UTC+2 zone becomes 08:00Z. A null preferred offset means the earlier offset
        // is used in a clock overlap.
        val startStr = ZonedDateTime.ofLocal(start, ZoneId.systemDefault(), null).toInstant().toString()
        val endStr = ZonedDateTime.ofLocal(end, ZoneId.systemDefault(), null).toInstant().toString()
        val affortment = service.settingsStore.callSafely { fetchQuickBookSlots(service, locationId, startStr, endStr, offset, partitionIndex) }
        val unwrap = when (affortment) {
            is Success -> ResultUnwrapper.unwrap(affortment)
            is Failure -> ErrorResultMapper.toErrorResult(affortment.reason)
        }
        return unwrap
    }
}
