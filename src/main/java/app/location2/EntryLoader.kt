package app.location2

import app.adapters.JsonAdapterFactory
import app.db.room.RoomCoroutines
import app.db.statements.DeleteAllCallable
import app.db.statements.ResultUnwrapper
import app.db.statements.UpdateListCallable
import app.entity.LocationEntity
import app.holder.ValueHolder
import app.json.JsonMapper
import app.json.support.MapAdapterFactory
import app.location.NearbyLocationsLambda
import app.location.ParkingLocationRepository
import app.result.Failure
import app.result.Success
import com.selvinor.base_local.AppDatabase_Impl

class EntryLoader(
    private val holder: ValueHolder,
    private val repository: ParkingLocationRepository
) {

    suspend fun loadEntries(): List<NearbyLocation> {
        val repository1 = repository
        // Coordinates are read from holder.value rather than from repository. The cast throws
        // ClassCastException if the holder keeps another type.
        val invoke = (holder.value as ParkingLocationRepository).getCoordinates()
        val zoneId = invoke.first
        val invoke1 = (holder.value as ParkingLocationRepository).getCoordinates()
        val carWashTypeId = invoke1.second
        val affortment = repository1.settingsStore.execute(NearbyLocationsLambda(repository1, zoneId, carWashTypeId, null))
        return when (affortment) {
            is Success -> {
                // Clear the cached locations before storing the fresh ones
                val dao = repository.locationDao
                // All cached rows are deleted before the new rows are mapped and inserted. If
                // mapping or serialization throws, the cache stays empty.
                RoomCoroutines.execute(dao.database as AppDatabase_Impl, DeleteAllCallable(dao, 0))
                val llist = ResultUnwrapper.unwrap(affortment).value
                // Null text fields are stored as empty strings, and two entity fields are always
                // empty strings. imageUrls is stored as a JSON list, with null entries kept by
                // serializeNulls().
                val entries = llist.map { item: NearbyLocation ->
                    LocationEntity(
                        item.id,
                        item.name ?: "",
                        item.address ?: "",
                        item.city ?: "",
                        item.state ?: "",
                        item.postalCode ?: "",
                        item.country ?: "",
                        item.currency ?: "",
                        item.parkingRules ?: "",
                        item.contactInformation ?: "",
                        item.estBookedSpace,
                        item.totalSpace,
                        item.description ?: "",
                        item.uniqueCode ?: "",
                        item.wsUrl ?: "",
                        item.latitude,
                        item.longitude,
                        item.distance,
                        item.spaceAvailability ?: "",
                        item.locationPrice,
                        item.averageRating ?: "",
                        item.spaceCount ?: "",
                        item.insuranceTitle ?: "",
                        item.insuranceUrl ?: "",
                        item.reservable,
                        item.locationType ?: "",
                        "",
                        "",
                        item.reservationFee,
                        item.about ?: "",
                        item.pricingText ?: "",
                        item.parkingProviderIconImgUrl ?: "",
                        JsonMapper(JsonAdapterFactory(1)).adapter(
                            List::class.java,
                            MapAdapterFactory.EMPTY_ANNOTATIONS, null
                        ).serializeNulls().toJson(item.imageUrls),
                        item.vvipParking
                    )
                }
                RoomCoroutines.execute(dao.database as AppDatabase_Impl, UpdateListCallable(dao, entries, 0))
                // Every fetched location is cached, but at most the first 8 are returned.
                if (llist.size >= 8) llist.take(8) else llist
            }

            is Failure -> {
                    // On failure the cached locations are returned instead, also capped at 8. The
                    // failure reason is dropped.
                    val locations = repository.getLocations()
                    if (locations.size >= 8) locations.take(8) else locations
            }
        }

    }
}
