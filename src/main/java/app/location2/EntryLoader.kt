/*
 * Loads nearby locations for the current coordinates and keeps the local Room location table in
 * step with them. After a successful fetch the table is cleared, each result is turned into a
 * LocationEntity with defaults for missing fields, and the list is written back. After a failure
 * the locally stored locations are returned instead. Either way at most eight are returned.
 */
package app.location2

import androidx.room.CoroutinesRoom
import app.db.statements.DeleteCallable
import app.db.statements.ResultUnwrapper
import app.db.statements.UpdateListCallable
import app.entity.LocationEntity
import app.holder.ValueHolder
import app.location.fetchNearbyLocations
import app.location.ParkingLocationRepository
import app.result.Failure
import app.result.Success
import com.selvinor.base_local.AppDatabase_Impl
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryLoader(
    private val holder: ValueHolder,
    private val repository: ParkingLocationRepository
) {

    suspend fun loadEntries(): List<NearbyLocation> {
        val repository1 = repository
        // Coordinates are read from holder.value, not from the repository field, and the cast
        // throws if holder.value is not a ParkingLocationRepository; zoneId comes from this call
        // and carWashTypeId from a second call.
        val invoke = (holder.value as ParkingLocationRepository).getCoordinates()
        val zoneId = invoke.first
        val invoke1 = (holder.value as ParkingLocationRepository).getCoordinates()
        val carWashTypeId = invoke1.second
        val affortment = repository1.settingsStore.callSafely { fetchNearbyLocations(repository1, zoneId, carWashTypeId) }
        return when (affortment) {
            is Success -> {
                // Clear the cached locations before storing the fresh ones
                val dao = repository.locationDao
                // The `true` flag runs this delete in its own transaction, separate from the
                // insert below, so the delete finishes before the new rows are written.
                CoroutinesRoom.execute(dao.database as AppDatabase_Impl, true, DeleteCallable(dao, 0))
                // Unchecked cast: the unwrapped value is assumed to be a list of NearbyLocation.
                val llist = ResultUnwrapper.unwrap(affortment).value as List<NearbyLocation>
                // Null fields fall back to 0, 0.0, "" or false, and the two positional string
                // slots are always written as "". imageUrls is stored as a JSON string from a
                // Moshi instance built for each item; serializeNulls keeps null entries in the
                // array.
                val entries = llist.map { item: NearbyLocation ->
                    LocationEntity(
                        item.id ?: 0,
                        item.name ?: "",
                        item.address ?: "",
                        item.city ?: "",
                        item.state ?: "",
                        item.postalCode ?: "",
                        item.country ?: "",
                        item.currency ?: "",
                        item.parkingRules ?: "",
                        item.contactInformation ?: "",
                        item.estBookedSpace ?: 0,
                        item.totalSpace ?: 0,
                        item.description ?: "",
                        item.uniqueCode ?: "",
                        item.wsUrl ?: "",
                        item.latitude ?: 0.0,
                        item.longitude ?: 0.0,
                        item.distance ?: 0.0,
                        item.spaceAvailability ?: "",
                        item.locationPrice ?: 0,
                        item.averageRating ?: "",
                        item.spaceCount ?: "",
                        item.insuranceTitle ?: "",
                        item.insuranceUrl ?: "",
                        item.reservable ?: false,
                        item.locationType ?: "",
                        "",
                        "",
                        item.reservationFee ?: 0,
                        item.about ?: "",
                        item.pricingText ?: "",
                        item.parkingProviderIconImgUrl ?: "",
                        Moshi.Builder().build().adapter<List<*>>(
                            List::class.java,
                            Util.NO_ANNOTATIONS, null
                        ).serializeNulls().toJson(item.imageUrls),
                        item.vvipParking ?: false
                    )
                }
                // Every fetched entry is stored, even though only the first eight are returned:
                // for 12 results, 12 rows are written and 8 are returned.
                CoroutinesRoom.execute(dao.database as AppDatabase_Impl, true, UpdateListCallable(dao, ArrayList(entries), 0))
                if (llist.size >= 8) llist.take(8) else llist
            }

            is Failure -> {
                    // Fallback reads the stored locations through the repository and applies the
                    // same eight-item cap.
                    val locations = repository.getLocations()
                    if (locations.size >= 8) locations.take(8) else locations
            }
        }

    }
}
