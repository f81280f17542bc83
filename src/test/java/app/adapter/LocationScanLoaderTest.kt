/*
 * Drives a LocationScanLoader directly through PagingSource.load, with no Pager in between. The
 * rule supplies a backend server and a database; loader() builds a repository over them with a
 * file-backed preference store, saves a position, and wraps the repository in a CacheRefresher for
 * one query. Each test then issues Refresh or Append loads and checks the returned Page or Error.
 */
package app.adapter

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.paging.PagingSource
import app.compose.ViewEventHandler
import app.location2.CacheRefresher
import backend.locationRepository
import config.ConfigStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The location picker's paged search (LocationScanLoader over CacheRefresher): the parking named like the query,
 * around the saved position, page by page from page 0; an empty page ends the list, a failed call is a load error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationScanLoaderTest {

    @get:Rule
    val standIn = StandInWithDatabase(mainThreadQueries = true)
    private val server = standIn.server
    private val database = standIn.database
    private val context = RuntimeEnvironment.getApplication()

    private fun loader(query: String): LocationScanLoader {
        val store = ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "location_scan_test.preferences_pb") })
        val repository = server.locationRepository(database, store)
        // saveCoordinates suspends, so the helper blocks until it is done, and the first load
        // already sees the saved position.
        runBlocking { repository.saveCoordinates("-6.2088", "106.8456") }
        return LocationScanLoader(CacheRefresher(repository), query, ViewEventHandler(Any(), -1))
    }

    @Test
    fun pagesTheLocationsNamedLikeTheQuery() = runBlocking {
        val loader = loader("station")

        // A Refresh with a null key asks for the first page (page 0), with a load size of 8 and no
        // placeholders; page 0 has no previous page and points on to key 1.
        val first = loader.load(PagingSource.LoadParams.Refresh(null, 8, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Central Station Parking"), first.data.map { it.name })
        assertEquals("Jakarta", first.data.single().city)
        assertNull(first.prevKey)
        assertEquals(1, first.nextKey)

        // Appending with key 1 asks for the page after it; an empty data list with a null nextKey
        // tells Paging that nothing follows.
        val second = loader.load(PagingSource.LoadParams.Append(1, 8, false)) as PagingSource.LoadResult.Page
        assertTrue(second.data.isEmpty())
        assertNull(second.nextKey)
    }

    @Test
    fun aFailedCallIsALoadError() = runBlocking {
        val loader = loader("")
        // The server is stopped before the first load, so the call fails and the loader reports it
        // as a LoadResult.Error instead of throwing.
        server.stop()

        assertTrue(loader.load(PagingSource.LoadParams.Refresh(null, 8, false)) is PagingSource.LoadResult.Error)
    }
}
