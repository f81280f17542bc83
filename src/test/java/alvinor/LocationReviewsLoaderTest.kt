package alvinor

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import androidx.paging.PagingSource
import backend.locationRepository
import app.location.ParkingApi
import app.location2.ItemFetcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Reading a location's reviews: the review list's paging source asks the app's ItemFetcher, which calls the
 * backend's reviews endpoint through ParkingApi. Only the data path runs here, so a plain Application stands in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationReviewsLoaderTest {

    @get:Rule
    val standIn = StandInWithDatabase()
    private val server = standIn.server
    private val database = standIn.database

    /** The repository as the app's AppComponent builds it, its two APIs pointed at the backend stand-in. */
    private fun fetcher(): ItemFetcher {
        return ItemFetcher(
            server.locationRepository(database)
        )
    }

    private fun load(loader: LocationReviewsLoader) = runBlocking {
        loader.load(PagingSource.LoadParams.Refresh(null, 30, false))
    }

    @Test
    fun loadsTheLocationsReviewsNewestFirst() {
        val page = load(LocationReviewsLoader(fetcher(), null, 1)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Budi", "Dewi"), page.data.map { it.accountName })
        assertEquals(listOf(4, 5), page.data.map { it.rating })
        assertNull(page.prevKey)
        assertEquals(1, page.nextKey)

        // The rating filter keeps only the reviews with that many stars.
        val fiveStars = load(LocationReviewsLoader(fetcher(), 5, 1)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Plenty of space and easy to find"), fiveStars.data.map { it.comment })
    }

    @Test
    fun aLaterPagePointsBackToThePageBeforeIt() {
        val page = runBlocking {
            LocationReviewsLoader(fetcher(), null, 1).load(PagingSource.LoadParams.Append(2, 30, false))
        } as PagingSource.LoadResult.Page
        assertEquals(1, page.prevKey)
    }

    @Test
    fun anUnknownLocationGivesAnError() {
        assertTrue(load(LocationReviewsLoader(fetcher(), null, 99)) is PagingSource.LoadResult.Error)
    }
}
