/*
 * Paging source that loads quick-book locations for one location name and check-in/check-out
 * window, 20 per page, using the page number as key. Each load calls the resolver, maps the
 * returned locations to ContactEntry items, and builds previous/next keys. Any non-success result
 * or thrown exception becomes an error result.
 */
package app.list

import androidx.paging.PagingSource
import app.core.toProfileModel
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadResult
import app.parking4.KeyResolver
import app.search.flow.ContactEntry
import app.result.Failure
import app.result.Success
import org.threeten.bp.LocalDateTime

/**
 * Loads the quick-book locations available for a location name and a check-in/check-out time,
 * 20 per page, starting at page 0.
 */
internal class QuickBookAvailabilityLoader(
    private val getAvailableQuickBookLocationUseCase: KeyResolver,
    private val locationName: String,
    private val checkInTime: LocalDateTime,
    private val checkOutTime: LocalDateTime,
) : PagingSource<Int, ContactEntry>() {

    /**
     * Returning null makes a refresh load with a null key, which load turns into page 0.
     */
    override fun getRefreshKey(emitter: PagingState<Int, ContactEntry>): Int? = null

    override suspend fun load(input: PagingSource.LoadParams<Int>): LoadResult<Int, ContactEntry> {
        try {
            val pageNumber = input.key ?: 0

            // The page size is fixed at 20 here, independent of the loadSize in the params.
            return when (val result = getAvailableQuickBookLocationUseCase.resolveKey(null, locationName, checkInTime, checkOutTime, pageNumber, 20)) {
                is Success -> {
                    // An unexpected value type throws ClassCastException, which the outer catch
                    // turns into LoadResult.Error.
                    val locations: List<ContactEntry> = (result.value as List<app.parking4.QuickBookLocation>).map {
                        toProfileModel(it)
                    }

                    // Calculate the previous and next keys for the page
                    val prevKey = if (pageNumber == 0) null else pageNumber - 1
                    // An empty page ends paging; for example, a non-empty page 2 gives prevKey 1
                    // and nextKey 3.
                    val nextKey = if (locations.isNotEmpty()) pageNumber + 1 else null

                    LoadResult.Page(
                        prevKey = prevKey,
                        nextKey = nextKey,
                        data = locations
                    )
                }

                is Failure -> {
                    // The failure's own details are not passed on; the error carries a bare
                    // Exception.
                    LoadResult.Error(Exception())
                }
                else -> {
                    LoadResult.Error(Exception())

                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)

        }
    }

}
