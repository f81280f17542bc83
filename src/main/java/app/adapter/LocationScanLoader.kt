/*
 * Loads scan results for one location name page by page for Paging, and maps each use-case result
 * into row models. Pages are zero-based and hold eight items. A failure result is passed to the
 * error handler and then returned as a load error.
 */
package app.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.compose.ViewEventHandler
import app.location2.CacheRefresher
import app.location2.LocationScan
import app.result.Failure
import app.result.Success

internal class LocationScanLoader(
    private val getLocationScanUseCase: CacheRefresher,
    private val locationName: String,
    private val errorHandler: ViewEventHandler
) : PagingSource<Int, LocationScanModel>() {

    /**
     * Returning null means a refresh calls load with a null key, so it starts again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, LocationScanModel>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LocationScanModel> {
        return try {
            val page: Int = params.key ?: 0

            when (val data = getLocationScanUseCase.refreshPage(page, 8, locationName)) {
                is Success -> {
                    // Null fields fall back to 0 or an empty string, so every row has non-null
                    // values.
                    val results = (data.value as List<LocationScan>).map {
                        LocationScanModel(
                            id = it.id ?: 0,
                            name = it.name ?: "",
                            city = it.city ?: "",
                            distance = it.distance ?: ""
                        )
                    }

                    // For page 2 with results, this gives prevKey 1 and nextKey 3. An empty page
                    // returns a null nextKey, which ends forward paging.
                    LoadResult.Page(
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (results.isEmpty()) null else page + 1,
                        data = results
                    )
                }
                is Failure -> {
                    errorHandler(data.reason)
                    LoadResult.Error(Exception())
                }
                else -> LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
