package app.parking4

import app.core.ErrorResultMapper
import app.location.ParkingLocationRepository
import app.result.Failure
import app.result.Success
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.db.statements.ResultUnwrapper
import app.location.quickBookLocations
import app.core.toProfileModel
import app.search.flow.ContactEntry

// ============================================================================
// Parking Key Resolution
// ============================================================================

/**
 * Calls ParkingLocationRepository to resolve coordinates and generate parkingKey.
 */
class KeyResolver(val store: ParkingLocationRepository) {

    /**
     * Resolve parking coordinates and generate a parking key.
     */
    suspend fun resolveKey(
        user_id: Int?,
        target: String?,
        startIso: LocalDateTime,
        endIso: LocalDateTime,
        flag: Int,
        challengeId: Int
    ): Any {
        // Both bounds are converted from the default zone and sent as UTC ISO-8601 instants.
        val dtStart = startIso.atZone(ZoneId.systemDefault()).toInstant().toString()
        val dtEnd = endIso.atZone(ZoneId.systemDefault()).toInstant().toString()

        // The pair's first element is used as latitude and its second as longitude. Both come
        // from one getCoordinates call.
        val (lat, lon) = store.getCoordinates()
        // Failures are mapped through ErrorResultMapper, and a success is parsed by readApiResult.
        val resolved = store.settingsStore.callSafely {
            quickBookLocations(store, user_id, target.orEmpty(), dtStart, dtEnd, lat, lon, flag, challengeId)
        }
        return when (resolved) {
            is Success -> ResultUnwrapper.unwrap(resolved)
            is Failure -> ErrorResultMapper.toErrorResult(resolved.reason)
        }
    }

    /**
     * The first 20 quick-book locations near the saved position, as the location picker lists them, with their
     * free slots for the stay from [checkIn] to [checkOut]; none when the service refuses.
     */
    suspend fun getLocations(checkIn: LocalDateTime, checkOut: LocalDateTime): List<ContactEntry> {
        val resolved = resolveKey(null, "", checkIn, checkOut, 0, 20)
        return if (resolved is Success) (resolved.value as List<QuickBookLocation>).map { toProfileModel(it) } else emptyList()
    }
}
