package app.location2

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.holder.ValueHolder
import app.location.ParkingLocationRepository
import backend.locationRepository
import config.ConfigStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home screen's nearby parking: EntryLoader asks the backend for the parking around the saved position and
 * caches it; when the backend cannot be reached it shows the cached locations instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntryLoaderTest {

    @get:Rule
    val standIn = StandInWithDatabase(mainThreadQueries = true)
    private val server = standIn.server
    private val database = standIn.database
    private val context = RuntimeEnvironment.getApplication()

    /** The repository as the app's AppComponent builds it, its APIs pointed at the backend stand-in. */
    private val repository: ParkingLocationRepository by lazy {
        val store = ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "entry_loader_test.preferences_pb") })
        server.locationRepository(database, store)
    }

    @Test
    fun showsTheCachedLocationsWhenTheBackendIsDown() = runBlocking {
        repository.saveCoordinates("-6.2088", "106.8456")
        val loader = EntryLoader(ValueHolder(repository), repository)

        val fetched = loader.loadEntries()
        assertEquals(listOf("Grand Mall Parking", "Central Station Parking", "Harbour Tower Parking"), fetched.map { it.name })

        server.stop()
        val cached = loader.loadEntries()
        assertEquals(fetched.map { it.id to it.name }.toSet(), cached.map { it.id to it.name }.toSet())
        assertEquals(5000, cached.first { it.id == 1 }.locationPrice)
    }
}
