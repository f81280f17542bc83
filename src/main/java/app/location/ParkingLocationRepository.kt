/*
 * Supplies parking-location data from local storage and maps it to domain models. The user's
 * coordinates are saved to and read back from a key-value holder as strings. Cached locations and
 * recent searches are read from the Room database through CoroutinesRoom. saveCoordinates and
 * getCoordinates share the "LATITUDE" and "LONGITUDE" keys, so a later read returns the last
 * values saved. mapToLocation separately turns a network DTO into a ParkingLocation without
 * touching storage.
 */
package app.location

import android.content.Context
import app.db.statements.CompositeTask
import app.db.statements.DaoQueryCallable
import app.db.statements.EntryDao
import app.entity.LocationEntity
import app.entity.RecentSearchEntity
import app.location2.LocationPrediction
import app.location2.NearbyLocation
import app.location2.ParkingLocation
import auth2.ApiErrorHandler
import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.location_data.dto.ParkingLocationDto
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * platformRepository.holder keeps the coordinates. locationDao and recentSearchDao each provide
 * both the database handle and the DAO that are passed into the Room query callables.
 */
class ParkingLocationRepository(
    val remoteSource: PlaceApi,
    val localSource: ParkingApi,
    private val platformRepository: CompositeTask,
    val locationDao: EntryDao,
    val recentSearchDao: CompositeTask,
    val settingsStore: ApiErrorHandler,
    private val context: Context,
) {
    /**
     * Values are stored exactly as given, with no parsing or range check on the coordinate text.
     */
    suspend fun saveCoordinates(latitude: String, longitude: String) {
        platformRepository.holder.putString("LONGITUDE", longitude)
        platformRepository.holder.putString("LATITUDE", latitude)
    }

    /**
     * The result is Pair(latitude, longitude), with latitude first. "" is passed as the default
     * for a missing key, and toString turns the value into a non-null String.
     */
    suspend fun getCoordinates(): Pair<String, String> {
        val lat =
            platformRepository.holder.getString("LATITUDE", "").toString()
        val lng = platformRepository.holder.getString(
            "LONGITUDE",
            ""
        ).toString()

        return Pair(lat, lng)
    }

    suspend fun getLocations(): List<NearbyLocation> {
        // There are zero bind arguments because the SQL has no placeholders, so every row of
        // location is read.
        val query = RoomSQLiteQuery.acquire("SELECT * from location", 0)
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val signal = createCancellationSignal()
        // false runs the query outside a transaction, and each row of the result becomes one
        // NearbyLocation. imageUrlJson is parsed with Moshi only when it is non-empty. A stored
        // value such as ["a.png","b.png"] yields a two-element list, while "" yields an empty
        // ArrayList without any parse attempt.
        val locations = CoroutinesRoom.execute(
            locationDao.database as AppDatabase_Impl, false,
            signal,
            DaoQueryCallable(0, locationDao, query)
        ) as Iterable<LocationEntity>
        // locationAvailabilityLevelStatus and locationAvailabilityRate are always "" here because no entity column feeds them.
        return locations.map { location ->
            NearbyLocation(
                id = location.id,
                name = location.name,
                address = location.address,
                city = location.city,
                state = location.state,
                postalCode = location.postalCode,
                country = location.country,
                currency = location.currency,
                parkingRules = location.parkingRules,
                contactInformation = location.contactInformation,
                estBookedSpace = location.estBookedSpace,
                totalSpace = location.totalSpace,
                description = location.description,
                uniqueCode = location.uniqueCode,
                wsUrl = location.wsUrl,
                latitude = location.latitude,
                longitude = location.longitude,
                distance = location.distance,
                spaceAvailability = location.spaceAvailability,
                locationPrice = location.locationPrice,
                averageRating = location.averageRating,
                spaceCount = location.spaceCount,
                insuranceTitle = location.insuranceTitle,
                insuranceUrl = location.insuranceUrl,
                reservable = location.reservable,
                locationType = location.locationType,
                reservationFee = location.reservationFee,
                about = location.about,
                pricingText = location.pricingText,
                locationAvailabilityLevelStatus = "",
                imageUrls =
                if (location.imageUrlJson != "")
                    Moshi.Builder().build()
                        .adapter<List<*>>(List::class.java, Util.NO_ANNOTATIONS, null)
                        .serializeNulls()
                        .fromJson(location.imageUrlJson) as ArrayList<String>
                else
                    ArrayList(),
                parkingProviderIconImgUrl = location.parkingProviderIconImgUrl,
                locationAvailabilityRate = "",
                vvipParking = location.vvipParking,
            )
        }
    }

    /**
     * The query has no ORDER BY, so the list comes back in whatever order SQLite returns the rows,
     * not an order set by this code.
     */
    suspend fun getRecentSearches(): List<LocationPrediction> {
        val query = RoomSQLiteQuery.acquire("SELECT * from recent_search", 0)
        val signal = createCancellationSignal()
        // This follows the same execute pattern as getLocations, with recentSearchDao.first used
        // as the database.
        val searches = CoroutinesRoom.execute(
            recentSearchDao.first as AppDatabase_Impl, false,
            signal,
            DaoQueryCallable(3, recentSearchDao, query)
        ) as Iterable<RecentSearchEntity>
        // Each entity keeps its id and pairs mainText with secondaryText, in that order.
        return searches.map { locationEntity ->
            LocationPrediction(locationEntity.id, Pair(locationEntity.mainText,locationEntity.secondaryText))
        }
    }

    fun mapToLocation(
        dto: ParkingLocationDto,
    ): ParkingLocation {
        // Copies 25 fields straight from the DTO. Unlike getLocations,
        // locationAvailabilityLevelStatus is taken from the source here rather than being forced
        // to "".
        return ParkingLocation(
            about = dto.about,
            address = dto.address,
            averageRating = dto.averageRating,
            city = dto.city,
            contactInformation = dto.contactInformation,
            distance = dto.distance,
            id = dto.id,
            imageUrls = dto.imageUrls,
            insuranceTitle = dto.insuranceTitle,
            insuranceUrl = dto.insuranceUrl,
            latitude = dto.latitude,
            locationAvailabilityLevelStatus = dto.locationAvailabilityLevelStatus,
            locationPrice = dto.locationPrice,
            locationType = dto.locationType,
            longitude = dto.longitude,
            name = dto.name,
            parkingProviderIconImgUrl = dto.parkingProviderIconImgUrl,
            parkingRules =dto.parkingRules,
            pricingText = dto.pricingText,
            reservable = dto.reservable,
            reservationFee = dto.reservationFee,
            spaceAvailability = dto.spaceAvailability,
            spaceCount = dto.spaceCount,
            vvipParking = dto.vvipParking,
            totalSpace = dto.totalSpace,
      )
    }
}
