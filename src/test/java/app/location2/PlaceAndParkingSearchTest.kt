package app.location2

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import app.location.ParkingApi
import app.location.ParkingLocationRepository
import app.location.PlaceApi
import app.result.Success
import backend.locationRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Searching a place and the parking around a position: the location search's PageFetcher and ItemFetcher ask
 * the place search and the backend through the app's PlaceApi and ParkingApi. Only the data path runs here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceAndParkingSearchTest {

    @get:Rule
    val standIn = StandInWithDatabase()
    private val server = standIn.server
    private val database = standIn.database

    /** The repository as the app's AppComponent builds it, its two APIs pointed at the backend stand-in. */
    private val repository: ParkingLocationRepository by lazy {
        server.locationRepository(database)
    }

    @Test
    fun findsAPlaceAndItsCoordinates() = runBlocking {
        val predictions = (PageFetcher(repository).fetchSingle("harbour") as Success).value as List<*>
        val place = predictions.single() as LocationPrediction
        assertEquals("Harbour Tower Parking", place.placeDescription?.first)

        val coordinates = (ItemFetcher(repository).fetchByKey(place.placeId!!) as Success).value as Pair<*, *>
        assertEquals(-6.9667 to 110.4167, coordinates)
    }

    @Test
    fun listsTheParkingAroundAPositionNearestFirst() = runBlocking {
        val (locations, exact) = PageFetcher(repository).fetchPair("-6.2088", "106.8456")
        assertEquals(listOf("Grand Mall Parking", "Central Station Parking", "Harbour Tower Parking"), locations.map { it.name })
        assertEquals("Grand Mall Parking", exact?.name)
        assertTrue(locations.all { it.locationType == "OFF_STREET" })
    }

    @Test
    fun aPositionThatIsNoNumberFails() = runBlocking {
        assertEquals(Pair(emptyList<ParkingLocation>(), null), PageFetcher(repository).fetchPair("north", ""))
    }

    /** The EV quick-book search (ParkingApi.getQuickBookEvLocations, read by its DTO's adapter): bookable EV slots free then. */
    @Test
    fun listsTheQuickBookLocationsWithEvSlotsFreeForThePeriod() = runBlocking {
        val start = Instant.now().plus(1, ChronoUnit.DAYS)
        val found = repository.localSource.getQuickBookEvLocations("-6.2088", "106.8456", start.toString(),
            start.plus(2, ChronoUnit.HOURS).toString()).body()!!
        assertEquals(listOf("Grand Mall Parking" to 2, "Harbour Tower Parking" to 1), found.map { it.name to it.availableSlot })
    }
}
